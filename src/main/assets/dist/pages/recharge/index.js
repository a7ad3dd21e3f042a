// Placeholder Weex bundle of pages/recharge, shipped with the app (the Weex engine is a stand-in).
