// Placeholder Weex bundle of pages/goods-order-list, shipped with the app (the Weex engine is a stand-in).
