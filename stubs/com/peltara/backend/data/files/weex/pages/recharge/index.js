// Placeholder Weex bundle of pages/recharge, from the update (the Weex engine is a stand-in).
