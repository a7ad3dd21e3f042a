/*
 * Subclasses MeizuPushReceiver without adding members, so it only inherits behavior.
 */
package com.peltara.literacy

import org.android.agoo.mezu.MeizuPushReceiver

class MeizuTestReceiver : MeizuPushReceiver()
