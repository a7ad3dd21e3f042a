// Placeholder Weex bundle of pages/goods-purchase-success, from the update (the Weex engine is a stand-in).
