// Placeholder Weex bundle of pages/grow-up-weekly, shipped with the app (the Weex engine is a stand-in).
