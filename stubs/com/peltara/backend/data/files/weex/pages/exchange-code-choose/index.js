// Placeholder Weex bundle of pages/exchange-code-choose, from the update (the Weex engine is a stand-in).
