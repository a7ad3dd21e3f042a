// Placeholder Weex bundle of pages/feedback, shipped with the app (the Weex engine is a stand-in).
