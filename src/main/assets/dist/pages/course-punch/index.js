// Placeholder Weex bundle of pages/course-punch, shipped with the app (the Weex engine is a stand-in).
