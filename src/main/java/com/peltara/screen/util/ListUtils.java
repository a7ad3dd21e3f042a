/*
 * Null-safe emptiness check in which a null collection counts as empty, the same as one of size
 * zero.
 */
package com.peltara.screen.util;

import java.util.Collection;

public class ListUtils {


    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

}
