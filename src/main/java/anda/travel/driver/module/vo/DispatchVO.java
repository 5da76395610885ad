package anda.travel.driver.module.vo;

/**
 * The driver's latest dispatch.
 */
public class DispatchVO {

    public String uuid;
    public String content;
}
