/*
 * Joins a string list with commas for storage and splits it back, with null mapping to null both
 * ways.
 */
package app.converters

import java.util.Arrays

class StringListConverter {
    fun listToString(list: List<String?>?): String? {
        list?: return null
        return list.joinToString(separator = ",")
    }

    // Trailing empty entries are dropped
    fun stringToList(s: String?): List<String?>? {
        s?: return null
        // So "a,," gives ["a"], and an empty string gives an empty list.
        return Arrays.asList(*s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }

    companion object {
    }
}
