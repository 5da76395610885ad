package anda.travel.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * A task set for the driver: how many orders it asks for in its period, how many are done, and
 * its award. Times are epoch milliseconds.
 */
public class TaskEntity implements Parcelable {

    public String uuid;
    public String name;
    public String status;
    public int finished;
    public int target;
    public long startTime;
    public long endTime;
    public String award;
    public String describe;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<TaskEntity> CREATOR = new Creator<TaskEntity>() {
        @Override
        public TaskEntity createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), TaskEntity.class);
        }

        @Override
        public TaskEntity[] newArray(int size) {
            return new TaskEntity[size];
        }
    };
}
