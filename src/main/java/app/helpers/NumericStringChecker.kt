package app.helpers

class NumericStringChecker {

    /**
     * Returns true if a specified String is an Int.
     */
    fun isInt(string: String): Boolean {
        // Anything toInt rejects gives false, including empty strings and values outside Int
        // range.
        return try {
            string.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Returns true if a specified String is an Double.
     */
    fun isDouble(string: String): Boolean {
        return try {
            string.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }
}
