// Placeholder Weex bundle of pages/confirm-order, from the update (the Weex engine is a stand-in).
