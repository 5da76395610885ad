/*
 * Order record of one passenger on a trip, read through getters, with the passenger's phone and
 * avatar in a nested object; it crosses screens as JSON through its CREATOR.
 */
package anda.travel.driver.data.entity;

/**
 * One passenger's order on a trip. Coordinates are text; times are epoch milliseconds, the
 * confirm time is seconds left to pay.
 */
public class TripListDetailEntity extends JsonParcelable {

    public String uuid;
    /**
     * mainStatus and subStatus are plain ints from the JSON. subStatus is the only field with a
     * setter, so a screen can change it locally without a new fetch.
     */
    public int mainStatus;
    public int subStatus;
    public String actualPassNum;
    public String originAddress;
    public String destAddress;
    /**
     * Coordinates are strings, so they must be parsed to double, for example with
     * Double.parseDouble, before a LatLng can be built from them.
     */
    public String originLat;
    public String originLng;
    public String destLat;
    public String destLng;
    public double drvTotalFare;
    public String cancelReason;
    public long departTime;
    public long confirmTime;
    public int overTime;
    public String remark;
    /**
     * Nested JSON object that is null when the JSON has none; it travels inside the parent's JSON
     * text when the order is parcelled.
     */
    public Passenger passenger;

    public String getUuid() {
        return uuid;
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public String getActualPassNum() {
        return actualPassNum;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getOriginLat() {
        return originLat;
    }

    public String getOriginLng() {
        return originLng;
    }

    public String getDestLat() {
        return destLat;
    }

    public String getDestLng() {
        return destLng;
    }

    public double getDrvTotalFare() {
        return drvTotalFare;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public long getDepartTime() {
        return departTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getRemark() {
        return remark;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public static class Passenger {
        public String mobile;
        public String avatar;

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Rebuilds the order from the JSON text that writeToParcel wrote.
     */
    public static final Creator<TripListDetailEntity> CREATOR = creator(TripListDetailEntity.class);
}
