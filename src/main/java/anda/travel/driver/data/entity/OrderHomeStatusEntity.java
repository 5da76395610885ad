package anda.travel.driver.data.entity;

/**
 * The driver's current state: its status, the journey under way and that journey's orders (uuids
 * joined with commas).
 */
public class OrderHomeStatusEntity {

    public Integer status;
    public String journeyUuid;
    public String orderUuids;

    public String getOrderUuids() {
        return orderUuids;
    }
}
