package anda.travel.driver.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * An area the service is open in.
 */
public class OpenAreasEntity implements Parcelable {

    public String uuid;
    public String areaName;

    public String getUuid() {
        return uuid;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<OpenAreasEntity> CREATOR = new Creator<OpenAreasEntity>() {
        @Override
        public OpenAreasEntity createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), OpenAreasEntity.class);
        }

        @Override
        public OpenAreasEntity[] newArray(int size) {
            return new OpenAreasEntity[size];
        }
    };
}
