// Placeholder Weex bundle of pages/goods-sign-up-add-teacher, shipped with the app (the Weex engine is a stand-in).
