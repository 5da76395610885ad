/*
 * Wraps the driver's area, route, class, trip and order endpoints on one shared ApiClient. Each
 * method passes an endpoint path, followed by alternating parameter names and values, to list, one
 * or post. list yields a List of the given entity class, one yields a single entity, and post
 * yields a RequestBean for actions. The repository holds no state besides the client.
 */
package anda.travel.driver.data.order;

import anda.travel.driver.data.entity.CheckRouteEntity;
import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.module.vo.CancelDesVO;
import anda.travel.network.ApiClient;
import anda.travel.network.RequestBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The driver's areas, routes, classes, trips and orders on the server.
 */
public class OrderRepository {

    private final ApiClient api;

    public OrderRepository(ApiClient api) {
        this.api = api;
    }

    /**
     * Open areas, without the one already chosen at the other end.
     */
    public Observable<ArrayList> findArea(String otherAreaId, boolean isEnd) {
        // map(ArrayList::new) copies the list into a new ArrayList. The raw ArrayList type drops
        // the element type, so items come out as Object and must be cast to OpenAreasEntity.
        return api.list(OpenAreasEntity.class, "area/open", "otherAreaUuid", otherAreaId, "isEnd", isEnd)
                .map(ArrayList::new);
    }

    public Observable<List<CheckRouteEntity>> checkRoute(String startId, String endId) {
        return api.list(CheckRouteEntity.class, "route/check", "startAreaUuid", startId, "endAreaUuid", endId);
    }

    /**
     * @param day the day as yyyyMMdd
     */
    public Observable<List<ShiftSettingEntity>> findClasses(String routeUuid, String day) {
        return api.list(ShiftSettingEntity.class, "route/classes", "routeUuid", routeUuid, "day", day);
    }

    /**
     * @param uuids class uuids joined with commas
     */
    public Observable<RequestBean> confirmClass(String uuids) {
        return api.post("route/confirmClass", "uuids", uuids);
    }

    public Observable<List<HomeTripEntity>> tripList(int page) {
        // page is sent as an int; which number counts as the first page is up to the server.
        return api.list(HomeTripEntity.class, "trip/list", "page", page);
    }

    public Observable<HomeTripEntity> tripListDetail(String tripUuid, String status) {
        return api.one(HomeTripEntity.class, "trip/detail", "tripUuid", tripUuid, "status", status);
    }

    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return api.one(OrderHomeStatusEntity.class, "driver/homeStatus");
    }

    /**
     * Cancels the trip or the order that the uuid names.
     */
    public Observable<RequestBean> canceltripOrder(String uuid, int type, String reason) {
        // The same endpoint serves both cases, and type tells the server which one the uuid names.
        return api.post("trip/cancel", "uuid", uuid, "type", type, "reason", reason);
    }

    public Observable<RequestBean> confirmGeton(String orderUuid) {
        return api.post("order/geton", "orderUuid", orderUuid);
    }

    public Observable<RequestBean> confirmOrderArrive(String tripUuid, String orderUuid) {
        return api.post("order/arrive", "tripUuid", tripUuid, "orderUuid", orderUuid);
    }

    public Observable<RequestBean> complainOrder(String orderUuid, String content) {
        return api.post("order/complain", "orderUuid", orderUuid, "content", content);
    }

    public Observable<CancelDesVO> getCancelDescription(String orderUuid) {
        return api.one(CancelDesVO.class, "order/cancelDescription", "orderUuid", orderUuid);
    }

    public Observable<HomeEntity> reqHomeData() {
        return api.one(HomeEntity.class, "driver/home");
    }
}
