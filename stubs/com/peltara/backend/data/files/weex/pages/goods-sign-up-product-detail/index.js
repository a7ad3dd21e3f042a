// Placeholder Weex bundle of pages/goods-sign-up-product-detail, from the update (the Weex engine is a stand-in).
