// Placeholder Weex bundle of pages/goods-order-confirm, shipped with the app (the Weex engine is a stand-in).
