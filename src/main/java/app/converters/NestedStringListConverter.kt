/*
 * Stores a list of string lists as one string and parses it back, with null passing through
 * unchanged in both directions.
 */
package app.converters

class NestedStringListConverter {
    // Inner lists are joined with "," and the lists themselves with "-"
    fun listsToString(list: List<List<String>>?): String? {
        list?: return null
        return list.joinToString(separator = "-") { innerList ->
           innerList.joinToString( separator = "," )
        }
    }

    fun stringToLists(s: String?): List<List<String>>? {
        val string = s ?: return null
        if (string.isEmpty()) {
            return mutableListOf()
        }
        val split: List<List<String>> = string.split("-").map { nestedString ->
            val split1: List<String> = when {
                // An empty segment, as in "-a" written from [[], ["a"]], gives an empty inner list
                // rather than a list holding one empty string.
                nestedString.isEmpty() -> listOf()
                else -> nestedString.split(",")
            }
            split1
        }
        return split
    }

    companion object {
    }
}
