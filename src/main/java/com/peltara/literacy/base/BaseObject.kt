package com.peltara.literacy.base

/**
 * Base of the app's singletons and helper objects: gives them the [BaseKitK] helpers.
 */
open class BaseObject : BaseKitK
