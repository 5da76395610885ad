package anda.travel.driver.data.entity;

/**
 * One class (shift) of a route on a day: its start window, and whether the driver checked it.
 */
public class ShiftSettingEntity {

    public String uuid;
    public String earlyStart;
    public String lateStart;
    private boolean check;

    public String getUuid() {
        return uuid;
    }

    public String getEarlyStart() {
        return earlyStart;
    }

    public String getLateStart() {
        return lateStart;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
