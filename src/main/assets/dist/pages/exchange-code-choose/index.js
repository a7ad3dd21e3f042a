// Placeholder Weex bundle of pages/exchange-code-choose, shipped with the app (the Weex engine is a stand-in).
