// Placeholder Weex bundle of pages/coupon, shipped with the app (the Weex engine is a stand-in).
