/*
 * Checks repositories taken from the application's component against the API server, which the
 * class rule starts once for the whole class. Each test goes through await, which subscribes with
 * the schedulers the presenters use and spins the main looper until a value or an error lands in
 * one shared slot. The test then casts what it gets back to an entity, a list or a RequestError.
 */
package anda.travel.driver.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    @ClassRule
    public static final ApiServerRule api = new ApiServerRule();

    /** Subscribes as the presenters do and idles the main looper until the result arrives. */
    static <T> Object await(Observable<T> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // onNext and onError both store into the same reference, so callers must check the type. A
        // later item overwrites an earlier one, and a stream that completes with no item keeps the
        // wait going until Idle.until fails after ten seconds.
        observable.compose(RxUtil.applySchedulers()).subscribe(result::set, result::set);
        Idle.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void tripDetailArrivesAsEntities() throws Exception {
        HomeTripEntity trip = (HomeTripEntity) await(Application.getAppComponent().orderRepository().tripListDetail("trip-2", "2"));
        assertEquals("trip-2", trip.getUuid());
        assertEquals(2, trip.getStatus());
        assertEquals(2, trip.getBaseOrderInfoBeans().size());
        assertEquals(20300, trip.getBaseOrderInfoBeans().get(0).getSubStatus());
        assertEquals("13800000000", trip.getBaseOrderInfoBeans().get(0).getPassenger().getMobile());
    }

    @Test
    public void serverErrorArrivesAsRequestErrorWithItsMessage() throws Exception {
        // The order id is unknown to the server, and the expected result is a RequestError value
        // carrying the server's message, not a thrown exception.
        Object result = await(Application.getAppComponent().orderRepository().confirmGeton("no-such-order"));
        assertTrue(result instanceof RequestError);
        assertEquals("订单不存在", ((RequestError) result).getMsg());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cancelReasonsAreKeptOnceFetched() throws Exception {
        UserRepository users = Application.getAppComponent().userRepository();
        // The cache is empty at first and is filled as a side effect of reqCancelMsg, so
        // afterwards the getter returns a list equal to the fetched one.
        assertNull(users.getCancelMsgList());
        List<CancelReasonEntity> reasons = (List<CancelReasonEntity>) await(users.reqCancelMsg());
        assertEquals("乘客未到", reasons.get(0).tagName);
        assertEquals(reasons, users.getCancelMsgList());
    }
}
