package anda.travel.driver.data.entity;

/**
 * The newest version of the app the server offers.
 */
public class UpgradeEntity {

    public int versionCode;
    public String versionName;
    public String description;
    public String url;
}
