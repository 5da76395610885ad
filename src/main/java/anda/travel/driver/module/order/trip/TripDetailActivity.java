/*
 * Shows one trip: its time window or a status notice, its start and end areas, a status line and
 * its passenger orders. Pick-up, arrival, reload and cancel requests go through the injected
 * presenter. The trip arrives as a parcelable extra written by start and read by initData. Its
 * order list is either taken from that extra or fetched, in which case showDetail replaces the
 * held trip and fills the list. Results come back through the contract callbacks, and EventBus
 * events either close the screen or trigger a reload.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;
import anda.travel.driver.module.order.trip.order.TripOrderDetailActivity;
import anda.travel.driver.util.StringUtils;
import anda.travel.driver.util.TimeUtils;
import anda.travel.utils.ToastUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one trip and its passenger orders, and lets the driver confirm pick-ups and arrivals and
 * cancel the trip.
 */
public class TripDetailActivity extends BaseActivity implements TripDetailContract.View {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_cancel_trip)
    TextView mTvCancelTrip;
    @BindView(R.id.rv_way_order)
    RecyclerView mRvWayOrder;
    /**
     * Set from the intent in initData and replaced by showDetail. The cancel, arrival and reload
     * calls read its uuid and status at the moment they run.
     */
    private TripListAdapter adapter;
    private HomeTripEntity trip;

    @Inject
    TripDetailPresenter presenter;

    public static void start(Context context, HomeTripEntity trip) {
        Intent intent = new Intent(context, TripDetailActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("TRIP_DETAIL_BEAN", trip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);

        // Injection comes before initData, which may call presenter.loadTripDetail. setContentView
        // comes before ButterKnife.bind so that the views exist to be bound.
        DaggerTripDetailComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new TripDetailModule(this))
                .build()
                .inject(this);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initRecycler must run before initData, since initData may call setAll on the adapter.
        initRecycler();
        initData();
        initListeners();
    }

    private void initRecycler() {
        adapter = new TripListAdapter(this);
        mRvWayOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvWayOrder.setAdapter(adapter);
    }

    private void initData() {
        trip = getIntent().getParcelableExtra("TRIP_DETAIL_BEAN");
        // Status 4 replaces the time with a fixed string resource in red. Any other status shows
        // the start date followed by the early and late start times.
        if (trip.getStatus() != 4) {
            mTvTime.setText(String.format("%s %s-%s",
                    TimeUtils.format(Long.parseLong(trip.getStartTime()), 0),
                    TimeUtils.format(Long.parseLong(trip.getEarlyStart()), 3),
                    TimeUtils.format(Long.parseLong(trip.getLateStart()), 3)));
            mTvTime.setTextColor(getResources().getColor(R.color.order_status_text));
        } else {
            mTvTime.setText(R.string.trip_detatail_status);
            mTvTime.setTextColor(getResources().getColor(R.color.main_red));
        }
        mTvStart.setText(StringUtils.getValue(trip.getStartAreaName()));
        mTvEnd.setText(StringUtils.getValue(trip.getEndAreaName()));
        // A trip passed without its order list is fetched by uuid and status, and the list fills
        // when showDetail runs. Otherwise the passed list is shown without a request.
        if (trip.getBaseOrderInfoBeans() == null) {
            presenter.loadTripDetail(trip.getUuid(), String.valueOf(trip.getStatus()));
        } else {
            adapter.setAll(trip.getBaseOrderInfoBeans());
        }

        // Called only here, so a trip later replaced by showDetail does not change the status line
        // or the cancel button.
        updateStatusText(trip);
    }

    private void updateStatusText(HomeTripEntity trip) {
        mTvCancelTrip.setVisibility(trip.getCanCancel() == 1 ? View.VISIBLE : View.GONE);
        switch (trip.getStatus()) {
            case 1:
                mTvStatus.setText(R.string.trip_detatail_status_watting);
                break;
            case 2:
            case 3:
            case 4:
                // Statuses 2 to 4 show occupied over total seats, where occupied is seats minus
                // remaining seats: 4 seats with 1 remaining shows 3/4. Statuses outside 1 to 5
                // leave the previous text.
                mTvStatus.setText(String.format("乘客人数：%s/%s",
                        trip.getSeats() - trip.getRemainSeats(),
                        trip.getSeats()));
                break;
            case 5:
                mTvStatus.setText(R.string.trip_detatail_status_complete);
                break;
        }
    }

    /**
     * A row tap opens the order, the more icon opens the options dialog, and the passenger button
     * confirms that passenger's pick-up or arrival.
     */
    private void initListeners() {
        adapter.setOnChildClickListener(R.id.iv_more, (position, view, item) -> showMoreDialog(position,view,item));
        adapter.setOnChildClickListener(R.id.tv_passenger_operation, (position, view, item) -> onPassengerOperation(position,view, item));
        adapter.setOnItemClickListener((position, view, item) -> openOrderDetail(position, view, item));
    }

    private void openOrderDetail(int position, View view, TripListDetailEntity item) {
        TripOrderDetailActivity.start(this,item);
    }

    private void showMoreDialog(int position, View view, TripListDetailEntity item) {
        TripDetailMoreFragment dialogFragment = TripDetailMoreFragment.newInstance(item);
        dialogFragment.show(getFragmentManager(), TripDetailMoreFragment.class.getSimpleName());
    }

    /**
     * The arrival call pairs the held trip's uuid with the tapped order's uuid.
     */
    private void onPassengerOperation(int position, View view, TripListDetailEntity item) {
        // up to sub-status 20300 the pick-up is confirmed in a dialog first
        if (item.getSubStatus() <= 20300) {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText(getString(R.string.trip_up_car_title))
                    .setContentText(getString(R.string.trip_up_car_content))
                    .showCancelButton(true)
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmClickListener(sweetAlertDialog -> onUpCarConfirmed(item, sweetAlertDialog))
                    .show();
        } else {
            // Above 20300 the button confirms the arrival at once, with no dialog.
            presenter.confirmArrive(trip.getUuid(), item.getUuid());
        }
    }

    /**
     * Sends the pick-up for this order, then dismisses the dialog. The result arrives through
     * onActionSuccess, which reloads the orders.
     */
    private void onUpCarConfirmed(TripListDetailEntity item, SweetAlertDialog sweetAlertDialog) {
        presenter.pickUpPassenger(item.getUuid());
        sweetAlertDialog.dismissWithAnimation();
    }

    @OnClick(R.id.tv_cancel_trip)
    public void onViewClicked() {
        // The cancel-trip view reaches this method through the view binding. Nothing is sent until
        // the dialog is confirmed.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("")
                .setContentText("取消行程，将重新进行排队接单，确认取消？")
                .showCancelButton(true)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(sweetAlertDialog -> onCancelConfirmed(sweetAlertDialog))
                .show();
    }

    private void onCancelConfirmed(SweetAlertDialog sweetAlertDialog) {
        // Passes the held trip's status as an int. Success comes back through onCancelSuccess.
        presenter.cancelTrip(trip.getUuid(), trip.getStatus());
        sweetAlertDialog.dismissWithAnimation();
    }

    /**
     * Delivered on the main thread, so finish and the presenter calls run there whichever thread
     * posted the event. Type 16 closes the screen, type 17 reloads the orders for the held trip,
     * and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case 16:
                finish();
                break;
            case 17:
                presenter.loadTripDetail(trip.getUuid(), String.valueOf(trip.getStatus()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showDetail(HomeTripEntity trip) {
        // From here on, reloads, arrivals and cancels use the reloaded trip's uuid and status.
        this.trip = trip;
        adapter.setAll(trip.getBaseOrderInfoBeans());
    }

    @Override
    public void onCancelSuccess(String message) {
        // The type 16 event reaches every registered subscriber, this activity included, and
        // finish is then also called directly.
        EventBus.getDefault().post(new MessageEvent(16));
        ToastUtil.getInstance().showToast(message);
        finish();
    }

    @Override
    public void onActionSuccess(String message) {
        presenter.loadTripDetail(trip.getUuid(), String.valueOf(trip.getStatus()));
        ToastUtil.getInstance().showToast(message);
    }
}
