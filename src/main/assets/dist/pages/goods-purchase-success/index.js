// Placeholder Weex bundle of pages/goods-purchase-success, shipped with the app (the Weex engine is a stand-in).
