// Placeholder Weex bundle of pages/address-management, from the update (the Weex engine is a stand-in).
