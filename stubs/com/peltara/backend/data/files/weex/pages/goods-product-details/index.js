// Placeholder Weex bundle of pages/goods-product-details, from the update (the Weex engine is a stand-in).
