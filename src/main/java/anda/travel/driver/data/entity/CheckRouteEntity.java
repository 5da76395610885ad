package anda.travel.driver.data.entity;

/**
 * A route between two open areas.
 */
public class CheckRouteEntity {

    public String uuid;

    public String getUuid() {
        return uuid;
    }
}
