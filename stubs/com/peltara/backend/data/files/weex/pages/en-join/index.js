// Placeholder Weex bundle of pages/en-join, from the update (the Weex engine is a stand-in).
