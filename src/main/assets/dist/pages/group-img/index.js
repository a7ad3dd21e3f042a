// Placeholder Weex bundle of pages/group-img, shipped with the app (the Weex engine is a stand-in).
