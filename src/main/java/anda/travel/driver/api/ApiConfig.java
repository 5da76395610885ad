package anda.travel.driver.api;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;

import android.content.res.Resources;

/**
 * The app's server addresses, read from its settings (res/values/config.xml).
 */
public class ApiConfig {

    private final String host;
    private final String socketHost;
    private final int socketPort;

    private ApiConfig(String host, String socketHost, int socketPort) {
        this.host = host;
        this.socketHost = socketHost;
        this.socketPort = socketPort;
    }

    public static ApiConfig getConfig() {
        Resources res = Application.getInstance().getResources();
        return new ApiConfig(res.getString(R.string.config_api_host),
                res.getString(R.string.config_socket_host),
                res.getInteger(R.integer.config_socket_port));
    }

    public String getHost() {
        return host;
    }

    public String getSocketHost() {
        return socketHost;
    }

    public int getSocketPort() {
        return socketPort;
    }
}
