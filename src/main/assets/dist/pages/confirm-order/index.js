// Placeholder Weex bundle of pages/confirm-order, shipped with the app (the Weex engine is a stand-in).
