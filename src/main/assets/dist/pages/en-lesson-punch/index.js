// Placeholder Weex bundle of pages/en-lesson-punch, shipped with the app (the Weex engine is a stand-in).
