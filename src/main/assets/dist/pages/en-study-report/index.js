// Placeholder Weex bundle of pages/en-study-report, shipped with the app (the Weex engine is a stand-in).
