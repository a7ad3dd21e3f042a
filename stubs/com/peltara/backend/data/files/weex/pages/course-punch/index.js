// Placeholder Weex bundle of pages/course-punch, from the update (the Weex engine is a stand-in).
