/*
 * Checks which strings pass as Int or Double. 2147483648 is one past Int.MAX_VALUE, so it fails
 * isInt. The empty string fails both checks, and the exponent form 1e3 passes isDouble.
 */
package app.helpers

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NumericStringCheckerTest {

    private val checker = NumericStringChecker()

    @Test
    fun acceptsOnlyWholeNumbersInIntRangeAsInts() {
        assertTrue(checker.isInt("42"))
        assertTrue(checker.isInt("-7"))
        assertFalse(checker.isInt("4.2"))
        assertFalse(checker.isInt(""))
        assertFalse(checker.isInt("2147483648"))
    }

    @Test
    fun acceptsDecimalAndExponentFormsAsDoubles() {
        assertTrue(checker.isDouble("4.2"))
        assertTrue(checker.isDouble("1e3"))
        assertFalse(checker.isDouble("four"))
        assertFalse(checker.isDouble(""))
    }
}
