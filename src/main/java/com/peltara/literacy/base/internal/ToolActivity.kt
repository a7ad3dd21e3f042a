package com.peltara.literacy.base.internal

import com.peltara.literacy.base.BasicActivity

/**
 * Layer between [BasicActivity] and [ResultActivity].
 */
abstract class ToolActivity : BasicActivity()
