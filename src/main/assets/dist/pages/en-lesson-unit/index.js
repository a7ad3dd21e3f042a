// Placeholder Weex bundle of pages/en-lesson-unit, shipped with the app (the Weex engine is a stand-in).
