// Placeholder Weex bundle of pages/goods-product-details, shipped with the app (the Weex engine is a stand-in).
