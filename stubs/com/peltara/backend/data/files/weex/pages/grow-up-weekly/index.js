// Placeholder Weex bundle of pages/grow-up-weekly, from the update (the Weex engine is a stand-in).
