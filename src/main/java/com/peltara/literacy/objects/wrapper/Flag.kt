package com.peltara.literacy.objects.wrapper

/**
 * Manage a flag.
 * <pre>
 * val flag = Flag()
 * flag.all() // -1, every bit set.
 * </pre>
 */
class Flag {
    /**
     * flag for sign
     */
    private var mFlag = 0

    /**
     * set some flags.
     * example: set(1) //0000001
     */
    fun set(flag: Int) {
        // This replaces every bit. Use add to keep the bits already set.
        mFlag = flag
    }

    /**
     * check flag is set.
     * example:
     * val flag = Flag()
     * flag.set(3)   //0000011
     * flag.has(3)   //true
     */
    fun has(flag: Int): Boolean {
        // The result is true only when all bits of flag are set, so has(0) is always true.
        return mFlag and flag == flag
    }

    /**
     * clean some flag.
     */
    fun del(flag: Int) {
        // This clears only the bits in flag, e.g. 0b111 with del(0b010) gives 0b101.
        mFlag = mFlag and flag.inv()
    }

    /**
     * add flag
     */
    fun add(flag: Int) {
        mFlag = mFlag or flag
    }

    /**
     * clean all flag.
     */
    fun cls() {
        mFlag = 0
    }

    /**
     * set all flag.
     */
    fun all() {
        // -0x1 is the Int with all 32 bits set.
        mFlag = -0x1
    }

    /**
     * get the flag.
     */
    fun get(): Int {
        return mFlag
    }

    override fun toString(): String {
        // toBinaryString drops leading zeros, and a negative value prints all 32 bits.
        return "Flag:" + Integer.toBinaryString(mFlag)
    }
}
