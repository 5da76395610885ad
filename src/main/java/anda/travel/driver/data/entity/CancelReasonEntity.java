package anda.travel.driver.data.entity;

/**
 * A cancel reason the driver can pick.
 */
public class CancelReasonEntity {

    public String tagName;
}
