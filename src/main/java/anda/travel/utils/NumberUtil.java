package anda.travel.utils;

import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * An amount with two decimals, "0.00" for none.
     */
    public static String formatAmount(Double value) {
        return new DecimalFormat("0.00").format(value == null ? 0 : value);
    }
}
