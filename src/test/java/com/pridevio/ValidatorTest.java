/*
 * Checks Validator's regex predicates and number parsing at their edges: empty and null input,
 * signs, leading zeros, zero values and missing digits. It runs on plain JUnit with no Android
 * runtime.
 */
package com.pridevio;

import static org.junit.Assert.*;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void phoneChecks() {
        assertTrue(Validator.isPhoneNumber("13812345678"));
        // Seven digits fail isPhoneNumber but pass isMobileNumber on the next line.
        assertFalse(Validator.isPhoneNumber("1381234"));
        assertTrue(Validator.isMobileNumber("1381234"));
        assertFalse(Validator.isPhoneNumber(""));
        assertFalse(Validator.isMobileNumber(null));
    }

    @Test
    public void integerAndDigitChecks() {
        assertTrue(Validator.isInteger("-12") && Validator.isInteger("+0"));
        assertTrue(Validator.isPositiveInteger("+12"));
        // A leading zero and zero itself are both rejected as positive integers.
        assertFalse(Validator.isPositiveInteger("012") || Validator.isPositiveInteger("0"));
        assertTrue(Validator.isNegativeInteger("-3"));
        // "-0" is not counted as negative.
        assertFalse(Validator.isNegativeInteger("-0"));
        assertTrue(Validator.isDigits("007"));
        // isDigits allows leading zeros but no sign.
        assertFalse(Validator.isDigits("+7"));
    }

    @Test
    public void floatAndNumberChecks() {
        assertTrue(Validator.isFloat("-1.5"));
        // A float needs a decimal point; a bare integer fails.
        assertFalse(Validator.isFloat("1"));
        assertTrue(Validator.isPositiveFloat("10.5") && Validator.isPositiveFloat("0.05"));
        // Zero written as a float is not positive.
        assertFalse(Validator.isPositiveFloat("0.0"));
        assertTrue(Validator.isNegativeFloat("-10.5"));
        assertFalse(Validator.isNegativeFloat("10.5"));
        assertTrue(Validator.isNumber("1") && Validator.isNumber("-1.5"));
        // isNumber needs digits on both sides of a decimal point.
        assertFalse(Validator.isNumber("1.") || Validator.isNumber(".5"));
    }

    @Test
    public void parseNumberKeepsTheDefaultsType() {
        // The result takes the default's boxed type, not Integer or Double.
        assertEquals(Long.valueOf(42), Validator.parseNumber("42", 0L));
        assertEquals(Float.valueOf(1.5f), Validator.parseNumber("1.5", 0f));
        // An empty string returns the default without parsing.
        assertEquals(Integer.valueOf(7), Validator.parseNumber("", 7));
        assertThrows(NumberFormatException.class, () -> Validator.parseNumber("x", 0));
        // Unlike parseNumber above, parseNumberOrDefault swallows the error and returns the
        // default.
        assertEquals(Integer.valueOf(7), Validator.parseNumberOrDefault("x", 7));
    }

    @Test
    public void resolveAndMatches() {
        assertEquals("2024", Validator.resolve("year 2024 ok", "\\d+"));
        assertNull(Validator.resolve("none", "\\d+"));
        // Eighteen characters ending in X match; sixteen digits do not.
        assertTrue(Validator.matches("11010519491231002X", Validator.ID_CARD_REGEX));
        assertFalse(Validator.matches("1101051949123100", Validator.ID_CARD_REGEX));
    }
}
