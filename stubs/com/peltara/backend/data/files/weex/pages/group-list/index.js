// Placeholder Weex bundle of pages/group-list, from the update (the Weex engine is a stand-in).
