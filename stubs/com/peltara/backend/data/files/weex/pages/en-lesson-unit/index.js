// Placeholder Weex bundle of pages/en-lesson-unit, from the update (the Weex engine is a stand-in).
