// Placeholder Weex bundle of pages/en-study-report, from the update (the Weex engine is a stand-in).
