// Placeholder Weex bundle of pages/coupon-use, from the update (the Weex engine is a stand-in).
