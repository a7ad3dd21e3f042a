// Placeholder Weex bundle of pages/product-list, shipped with the app (the Weex engine is a stand-in).
