/*
 * Checks the number helpers' text output: counts above 100000 switch to a tens-of-thousands form
 * with a W suffix, decimal arithmetic gives exact results without trailing zeros, and formatting
 * pads or rounds to a given count of decimals.
 */
package com.belvera.base;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class NumberUtilsTest {
    @Test
    public void countsAbove100000AreShownInTenThousands() {
        assertEquals("0", NumberUtils.toNumber(0));
        assertEquals("0", NumberUtils.toNumber(-5));
        // 100000 is the largest count shown as is; 100001 divided by 10000 is 10.0001, which shows
        // with one decimal as 10.0W.
        assertEquals("100000", NumberUtils.toNumber(100000));
        assertEquals("10.0W", NumberUtils.toNumber(100001));
        assertEquals("12.3W", NumberUtils.toNumber(123456));
        // 123500 is 12.35 ten-thousands and shows as 12.4W, while 123456 (12.3456) shows as 12.3W.
        assertEquals("12.4W", NumberUtils.toNumber(123500));
    }

    @Test
    public void arithmeticIsExactAndDropsTrailingZeros() throws Exception {
        assertEquals("0.3", NumberUtils.addNumber(0.1, 0.2));
        assertEquals("2.5", NumberUtils.subtractNumber("5", "2.50"));
        assertEquals("3", NumberUtils.multiplyNumber(1.5, 2));
        assertEquals("0.25", NumberUtils.divideNumber(1, 4, 3));
        assertEquals("0.67", NumberUtils.divideNumber(2, 3, 2));
        try {
            // A negative scale is expected to throw IllegalAccessException, while division by zero
            // throws ArithmeticException.
            NumberUtils.divideNumber(1, 4, -1);
            fail("a negative scale must throw");
        } catch (IllegalAccessException expected) {
        }
        try {
            NumberUtils.divideNumber(1, 0, 2);
            fail("a zero divisor must throw");
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void trailingZerosGoOnlyAfterADot() {
        assertEquals("100", NumberUtils.removeZeroAfterDot("100"));
        assertEquals("2.5", NumberUtils.removeZeroAfterDot("2.500"));
        assertEquals("3", NumberUtils.removeZeroAfterDot("3.000"));
    }

    @Test
    public void formattingKeepsTheGivenDecimals() {
        assertEquals("3.14", NumberUtils.formatNumber(3.14159, 2));
        assertEquals("1.50", NumberUtils.formatNumber("1.5", 2));
        // 2.5 at zero decimals is expected as 2, not 3.
        assertEquals("2", NumberUtils.formatNumber(2.5, 0));
        // Empty or null input formats to 0, but roundNumber gives back an empty string for empty
        // input.
        assertEquals("0", NumberUtils.formatNumber("", 2));
        assertEquals("0", NumberUtils.formatNumber(null, 2));
        assertEquals("", NumberUtils.roundNumber("", "0.00"));
    }
}
