// Placeholder Weex bundle of pages/en-lesson-topic, from the update (the Weex engine is a stand-in).
