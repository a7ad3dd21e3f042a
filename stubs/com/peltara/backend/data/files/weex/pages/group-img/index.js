// Placeholder Weex bundle of pages/group-img, from the update (the Weex engine is a stand-in).
