// Placeholder Weex bundle of pages/group-list, shipped with the app (the Weex engine is a stand-in).
