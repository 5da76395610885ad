package anda.travel.driver.configurl;

import anda.travel.driver.api.ApiConfig;

/**
 * Holds the config the app runs with once the launcher has set it.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();
    private ApiConfig config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(ApiConfig config) {
        this.config = config;
    }

    public ApiConfig getConfig() {
        return config;
    }
}
