// Placeholder Weex bundle of pages/goods-order-confirm, from the update (the Weex engine is a stand-in).
