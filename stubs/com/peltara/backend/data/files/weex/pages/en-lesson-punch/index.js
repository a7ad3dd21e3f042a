// Placeholder Weex bundle of pages/en-lesson-punch, from the update (the Weex engine is a stand-in).
