// Placeholder Weex bundle of pages/en-join, shipped with the app (the Weex engine is a stand-in).
