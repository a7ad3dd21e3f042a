package com.example.platformcore.utils

/**
 * The reflection helpers (getField, getFieldValue) live in the UI library's Utils; this is the
 * name the app's callers use for them.
 */
typealias JavaUtil = com.peltara.library.uilibs.Utils
