// Placeholder Weex bundle of pages/add-address, from the update (the Weex engine is a stand-in).
