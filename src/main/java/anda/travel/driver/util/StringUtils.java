package anda.travel.driver.util;

public class StringUtils {

    /**
     * The text itself, or "" for null.
     */
    public static String getValue(String value) {
        return value == null ? "" : value;
    }
}
