package anda.travel.driver.data.entity;

/**
 * The orders sent with the driver's position to the push server.
 */
public class UploadOrderEntity {

    public String orderUuid;
    public int isNavigation;
}
