// Placeholder Weex bundle of pages/address-management, shipped with the app (the Weex engine is a stand-in).
