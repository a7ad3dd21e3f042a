// Placeholder Weex bundle of pages/screen-assistant, shipped with the app (the Weex engine is a stand-in).
