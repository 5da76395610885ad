/*
 * Server trip record read through getters, passed between screens by writing the whole object as
 * JSON text into the Parcel.
 */
package anda.travel.driver.data.entity;

import java.util.List;

/**
 * A trip of the driver, with its passengers' orders when the server sends them. Times are epoch
 * milliseconds as text.
 */
public class HomeTripEntity extends JsonParcelable {

    public String uuid;
    public int status;
    public int canCancel;
    public int seats;
    public int remainSeats;
    public String startTime;
    public String earlyStart;
    public String lateStart;
    public String startAreaName;
    public String endAreaName;
    public Double jourFare;
    /**
     * Stays null when the JSON carries no such field.
     */
    public List<TripListDetailEntity> baseOrderInfoBeans;

    public String getUuid() {
        return uuid;
    }

    public int getStatus() {
        return status;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public int getSeats() {
        return seats;
    }

    public int getRemainSeats() {
        return remainSeats;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEarlyStart() {
        return earlyStart;
    }

    public String getLateStart() {
        return lateStart;
    }

    public String getStartAreaName() {
        return startAreaName;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public Double getJourFare() {
        return jourFare;
    }

    public List<TripListDetailEntity> getBaseOrderInfoBeans() {
        return baseOrderInfoBeans;
    }

    /**
     * Android looks up the static CREATOR field by this name to rebuild the trip; it parses the
     * JSON text back into a HomeTripEntity.
     */
    public static final Creator<HomeTripEntity> CREATOR = creator(HomeTripEntity.class);
}
