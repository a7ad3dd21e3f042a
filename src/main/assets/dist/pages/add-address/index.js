// Placeholder Weex bundle of pages/add-address, shipped with the app (the Weex engine is a stand-in).
