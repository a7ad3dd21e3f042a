// Placeholder Weex bundle of pages/goods-order-details, from the update (the Weex engine is a stand-in).
