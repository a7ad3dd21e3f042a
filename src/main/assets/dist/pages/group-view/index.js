// Placeholder Weex bundle of pages/group-view, shipped with the app (the Weex engine is a stand-in).
