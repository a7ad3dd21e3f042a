// Placeholder Weex bundle of pages/coupon-use, shipped with the app (the Weex engine is a stand-in).
