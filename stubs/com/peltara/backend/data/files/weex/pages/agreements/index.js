// Placeholder Weex bundle of pages/agreements, from the update (the Weex engine is a stand-in).
