// Placeholder Weex bundle of pages/agreements, shipped with the app (the Weex engine is a stand-in).
