// Placeholder Weex bundle of pages/en-lesson-topic, shipped with the app (the Weex engine is a stand-in).
