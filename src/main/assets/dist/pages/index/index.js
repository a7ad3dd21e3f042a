// Placeholder Weex bundle of pages/index, shipped with the app (the Weex engine is a stand-in).
