package anda.travel.driver.module.vo;

/**
 * What cancelling an order means for the driver: a title and its details.
 */
public class CancelDesVO {

    public String description;
    public String details;
}
