/*
 * Reads the API host, the socket host and port, and the service phone from app resources on each
 * getConfig call, and returns a new immutable holder. getConfig needs Application.getInstance(),
 * which Application.onCreate sets.
 */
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
    private final String servicePhone;

    private ApiConfig(String host, String socketHost, int socketPort, String servicePhone) {
        this.host = host;
        this.socketHost = socketHost;
        this.socketPort = socketPort;
        this.servicePhone = servicePhone;
    }

    public static ApiConfig getConfig() {
        Resources res = Application.getInstance().getResources();
        return new ApiConfig(res.getString(R.string.config_api_host),
                res.getString(R.string.config_socket_host),
                res.getInteger(R.integer.config_socket_port),
                res.getString(R.string.config_service_phone));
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

    public String getServicePhone() {
        return servicePhone;
    }

    /**
     * The page of the city's cancel rules, served by the API.
     */
    public String getCityCancleRule() {
        // The host is joined with no separator, so a host "X/" gives "X/h5/cancelRule".
        return host + "h5/cancelRule";
    }
}
