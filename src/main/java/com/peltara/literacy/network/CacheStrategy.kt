package com.peltara.literacy.network

class CacheStrategy constructor(
        // 缓存策略
        private var strategy: Int,

        // 缓存的key
        var key: String,

        // 网络连接
        var url: String = "",

        // 缓存有效性
        var validTime: Int = Int.MAX_VALUE) {

    companion object {
        const val US = 2
        const val FR = 4
        const val BT = 16
        const val ST = 8

        const val NetOnly = 0     // 仅仅加载网络

        const val NetFirst = US           // 网络优先 显示缓存

        const val NetFirstS = NetFirst or ST             // 网络优先 显示缓存 保存响应到缓存

        const val CacheOrNet = US or FR             // 有缓存优先显示缓存 否则加载到网络

        const val CacheOrNetS = US or FR or ST             // 有缓存优先显示缓存 否则加载到网络 保存响应到缓存

        const val CacheFirst = US or BT           // 缓存优先 缓存如果没有就显示网络

        const val CacheFirstS = US or BT or ST           // 缓存优先 缓存如果没有就显示网络 保存响应到缓存
    }

    /**
     * True only if every bit of flag is set. For example, CacheOrNetS (14) contains CacheOrNet
     * (6), but CacheFirst (18) does not, because 18 and 6 gives 2.
     */
    fun contains(flag: Int): Boolean {
        return (strategy and flag) == flag
    }

    fun remove(flag: Int) {
        // Clears only the bits of flag. Removing ST (8) from NetFirstS (10) leaves NetFirst (2).
        strategy = strategy and flag.inv()
    }

}
