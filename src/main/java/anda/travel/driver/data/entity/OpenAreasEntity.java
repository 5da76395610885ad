/*
 * Open area's uuid and name; it is parcelled as its JSON text and rebuilt by the CREATOR from its
 * class.
 */
package anda.travel.driver.data.entity;

/**
 * An area the service is open in.
 */
public class OpenAreasEntity extends JsonParcelable {

    public String uuid;
    public String areaName;

    public String getUuid() {
        return uuid;
    }

    public String getAreaName() {
        return areaName;
    }

    public static final Creator<OpenAreasEntity> CREATOR = creator(OpenAreasEntity.class);
}
