// Placeholder Weex bundle of pages/goods-order-list, from the update (the Weex engine is a stand-in).
