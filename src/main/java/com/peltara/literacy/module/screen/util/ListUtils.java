/*
 * Treats both a null collection and a zero-size collection as empty.
 */
package com.peltara.literacy.module.screen.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection c) {
        return c == null || c.size() == 0;
    }

}
