// Placeholder Weex bundle of pages/feedback, from the update (the Weex engine is a stand-in).
