package com.lannelor.fmh.util.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AbMathUtil {

    /**
     * Rounds half up to scale places.
     */
    public static BigDecimal round(double number, int scale) {
        return BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal round(float number, int scale) {
        return new BigDecimal(Float.toString(number)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Rounds half up to at most scale places and drops trailing zeros: 12.50 gives "12.5", 0 gives
     * "0", 3.456 with 2 gives "3.46".
     */
    public static String roundToString(double number, int scale) {
        return plain(round(number, scale));
    }

    public static String roundToString(float number, int scale) {
        return plain(round(number, scale));
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
