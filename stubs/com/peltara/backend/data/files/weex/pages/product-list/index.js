// Placeholder Weex bundle of pages/product-list, from the update (the Weex engine is a stand-in).
