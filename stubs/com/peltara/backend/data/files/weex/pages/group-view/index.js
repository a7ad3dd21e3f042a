// Placeholder Weex bundle of pages/group-view, from the update (the Weex engine is a stand-in).
