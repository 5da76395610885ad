package anda.travel.driver.data.user;

import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.entity.TaskEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.network.ApiClient;
import anda.travel.network.RequestBean;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import rx.Observable;

/**
 * The driver's own data: the cancel reasons last fetched and the device's position.
 */
public class UserRepository {

    private final Context context;
    private final ApiClient api;
    private List<CancelReasonEntity> cancelMsgList;

    public UserRepository(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Fetches the cancel reasons and keeps them for getCancelMsgList.
     */
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        return api.list(CancelReasonEntity.class, "user/cancelReasons")
                .doOnNext(list -> cancelMsgList = list);
    }

    /**
     * The cancel reasons last fetched, or null before the first fetch.
     */
    public List<CancelReasonEntity> getCancelMsgList() {
        return cancelMsgList;
    }

    /**
     * The device's last known position, or null when it has none.
     */
    public LatLng getLatLng() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    public Observable<List<AndaMessageEntity>> reqMessages() {
        return api.list(AndaMessageEntity.class, "driver/messages");
    }

    /**
     * The newest version the server offers, told the app's own.
     */
    public Observable<UpgradeEntity> reqUpgrade(int versionCode) {
        return api.one(UpgradeEntity.class, "app/upgrade", "versionCode", versionCode);
    }

    public Observable<RequestBean> uploadLocation(String xy, int freight) {
        return api.post("driver/location", "xy", xy, "freight", freight);
    }

    /**
     * Sends the report of the given kind ("all" or "special").
     */
    public Observable<RequestBean> report(String type) {
        return api.post("driver/report", "type", type);
    }

    public Observable<List<TaskEntity>> reqTasks() {
        return api.list(TaskEntity.class, "driver/tasks");
    }
}
