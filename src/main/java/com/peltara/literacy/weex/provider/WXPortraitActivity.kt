package com.peltara.literacy.weex.provider

/**
 * A Weex page shown in portrait (the manifest fixes the orientation).
 */
class WXPortraitActivity : WeexHelloActivity()
