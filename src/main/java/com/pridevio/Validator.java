/*
 * Collects regex patterns for mobile numbers, signed and unsigned integers and decimals, and
 * ID-card numbers, along with static parse and check methods. Each method's body passes its
 * arguments and two numeric constants to Utils.rL and casts what comes back to the declared type.
 * A LogLevel enum with four levels also lives here.
 */
package com.pridevio;

import com.nexjsdk.secsdk.Utils;

/**
 * 验证工具类
 */
public class Validator {
    /**
     * 手机号码
     */
    public static final String PHONE_REGEX = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
    /**
     * Requires a 1, then a digit from 3 to 9, then one digit, then 4 to 8 more, so any run of 7 to
     * 11 digits with that prefix passes; "1381234" matches.
     */
    public static final String LOOSE_PHONE_REGEX = "^1[3-9][0-9]\\d{4,8}$";

    /**
     * 整数
     */
    public static final String INTEGER_REGEX = "^[-\\+]?\\d+$";
    /**
     * Leading zeros are refused: "+12" passes, while "0" and "012" fail. The negative form below
     * likewise rejects "-0".
     */
    public static final String POSITIVE_INTEGER_REGEX = "^\\+?[1-9]\\d*$";
    public static final String NEGATIVE_INTEGER_REGEX = "^-[1-9]\\d*$";
    /**
     * Allows digits only, with no sign or point, so "007" passes and "+7" fails.
     */
    public static final String DIGITS_REGEX = "^\\d+$";

    /**
     * 浮点数
     */
    public static final String FLOAT_REGEX = "^[-\\+]?\\d+\\.\\d+$";
    /**
     * Before the point, a nonzero digit then any digits, so "10.5" passes. The "0." branch must end
     * in a nonzero digit, so "0.05" passes and "0.0" fails.
     */
    public static final String POSITIVE_FLOAT_REGEX = "^\\+?([1-9]\\d*\\.\\d+|0\\.\\d*[1-9])$";
    /**
     * Mirrors the positive float rule with a required minus, so "-0.5" passes and "-0.0" fails.
     */
    public static final String NEGATIVE_FLOAT_REGEX = "^-([1-9]\\d*\\.\\d+|0\\.\\d*[1-9])$";
    /**
     * Takes an optional sign and either a whole number or digits on both sides of a point: "-3"
     * and "3.25" pass, while "3." and ".5" fail.
     */
    public static final String NUMBER_REGEX = "^[-\\+]?(\\d+|\\d+\\.\\d+)$";
    /**
     * Has the same shape with no minus allowed, so "0" and "0.0" pass here even though
     * POSITIVE_FLOAT_REGEX refuses zero.
     */
    public static final String POSITIVE_NUMBER_REGEX = "^\\+?(\\d+|\\d+\\.\\d+)$";

    /**
     * 身份证
     */
    public static final String ID_CARD_REGEX = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";


    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      数字相关
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static <T extends Number> T parseNumber(String str, T defaultReturnValue) {
        // T erases to its Number bound, so this cast checks only for Number; a Number of a
        // different subtype from T fails with ClassCastException where the caller uses it as T.
        return (T) Utils.rL(new Object[]{null, str, defaultReturnValue, 2849, 1790392911480L});
    }

    public static <T extends Number> T parseNumberOrDefault(String str, T defaultReturnValue) {
        return (T) Utils.rL(new Object[]{null, str, defaultReturnValue, 2852, 1790392911483L});
    }

    /**
     * T has no bound and erases to Object, so this cast checks nothing; a mismatch shows up as
     * ClassCastException where the caller assigns the result.
     */
    public static <T> T resolve(String str, String regex) {
        return (T) Utils.rL(new Object[]{null, str, regex, 2853, 1790392911484L});
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                          验证相关
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean isPhoneNumber (String phone) {
        // The (boolean) cast unboxes a Boolean, so a null result throws NullPointerException and a
        // non-Boolean result throws ClassCastException; the checks below cast the same way.
        return (boolean) Utils.rL(new Object[]{null, phone, 2850, 1790392911481L});
    }

    public static boolean matches(String input, String regex) {
        return (boolean) Utils.rL(new Object[]{null, input, regex, 2851, 1790392911482L});
    }

    public static boolean isMobileNumber(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2854, 1790392911485L});
    }

    public static boolean isInteger(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2855, 1790392911486L});
    }

    public static boolean isPositiveInteger(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2856, 1790392911487L});
    }

    public static boolean isNegativeInteger(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2857, 1790392911488L});
    }

    public static boolean isDigits(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2858, 1790392911489L});
    }

    public static boolean isFloat(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2859, 1790392911490L});
    }

    public static boolean isPositiveFloat(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2860, 1790392911491L});
    }

    public static boolean isNegativeFloat(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2861, 1790392911492L});
    }

    public static boolean isNumber(String input) {
        return (boolean) Utils.rL(new Object[]{null, input, 2862, 1790392911493L});
    }

    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY;

        /**
         * Lists the levels from NONE to BODY and returns a new array on each call.
         */
        public static LogLevel[] all() {
            return new LogLevel[]{NONE, BASIC, HEADERS, BODY};
        }
    }
}
