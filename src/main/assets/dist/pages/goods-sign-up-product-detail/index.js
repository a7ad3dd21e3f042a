// Placeholder Weex bundle of pages/goods-sign-up-product-detail, shipped with the app (the Weex engine is a stand-in).
