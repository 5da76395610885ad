package anda.travel.driver.data.entity;

/**
 * A notice to the driver.
 */
public class AndaMessageEntity {

    public String uuid;
    public String title;
    public String content;
    public Long createTime;
}
