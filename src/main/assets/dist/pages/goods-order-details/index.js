// Placeholder Weex bundle of pages/goods-order-details, shipped with the app (the Weex engine is a stand-in).
