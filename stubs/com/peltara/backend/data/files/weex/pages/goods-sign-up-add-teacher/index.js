// Placeholder Weex bundle of pages/goods-sign-up-add-teacher, from the update (the Weex engine is a stand-in).
