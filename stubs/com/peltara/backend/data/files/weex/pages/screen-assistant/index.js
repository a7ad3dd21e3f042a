// Placeholder Weex bundle of pages/screen-assistant, from the update (the Weex engine is a stand-in).
