/*
 * Reads through to ConfigManager, so getConfig returns null until ConfigManager.init has set a
 * config.
 */
package anda.travel.driver.configurl;

import anda.travel.driver.api.ApiConfig;

/**
 * Reads the config the app runs with.
 */
public class ParseUtils {

    private static final ParseUtils INSTANCE = new ParseUtils();

    public static ParseUtils getInstance() {
        return INSTANCE;
    }

    public ApiConfig getConfig() {
        return ConfigManager.getInstance().getConfig();
    }
}
