// Placeholder Weex bundle of pages/coupon, from the update (the Weex engine is a stand-in).
