/*
 * Home screen view in a view and presenter pair: onCreateView binds views, builds the component so
 * HomePresenter is injected with this fragment as its view, and wires the trip list,
 * pull-to-refresh, notice bar, duty panel and all-trips link. onResume subscribes the presenter,
 * which loads data and starts polling, and onPause unsubscribes it. The presenter drives the
 * screen by calling the View methods here, which fill text views looked up by id under root. At
 * most one SweetAlertDialog is kept in dialog, replaced through showDialog and closed in
 * onDestroyView.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingActivity;
import anda.travel.driver.module.order.list.OrderListActivity;
import anda.travel.driver.module.order.list.OrderListAdapter;
import anda.travel.driver.module.order.trip.TripDetailActivity;
import anda.travel.driver.module.vo.HomePageVO;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The home screen: the latest notice, the day's figures, the duty state and the driver's trips.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.fl_main_duty)
    FrameLayout mFlMainDuty;
    @Inject
    HomePresenter presenter;
    /**
     * Inflated layout, kept for the id lookups in setText and showOrderStatus.
     */
    private View root;
    private OrderListAdapter adapter;
    /**
     * Last notice given to showMessage, opened when the notice bar is tapped; null until the first
     * one arrives.
     */
    private AndaMessageEntity notice;
    /**
     * Dialog now on screen, or null; showDialog and dismissDialog keep at most one open.
     */
    private SweetAlertDialog dialog;
    private Unbinder unbinder;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Fills presenter before onResume calls subscribe; the module hands this fragment to
        // HomePresenter as its view.
        DaggerHomeComponent.builder().appComponent(Application.getAppComponent())
                .homeModule(new HomeModule(this)).build().inject(this);
        adapter = new OrderListAdapter(getContext(), R.layout.item_order_list);
        adapter.setOnItemClickListener((position, view, trip) -> TripDetailActivity.start(getContext(), trip));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads home figures, trips and messages; the spinner is stopped in
        // showHomePage.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        mLayoutNotice.setOnClickListener(v -> showMessageDetail(notice));
        mFlMainDuty.setOnClickListener(v -> ShiftSettingActivity.start(getActivity()));
        root.findViewById(R.id.tv_all_trips).setOnClickListener(v -> OrderListActivity.start(getContext()));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        // Sends the last known position, if any, on each resume: address gets latitude then
        // longitude to five decimals and xy gets longitude,latitude, so 30.123456 and 120.5 give
        // "30.12346, 120.50000" and "120.5,30.123456"; Locale.getDefault may use a comma as the
        // decimal mark in the first.
        LatLng position = Application.getAppComponent().userRepository().getLatLng();
        if (position != null) {
            presenter.uploadLocation(String.format(Locale.getDefault(), "%.5f, %.5f", position.latitude, position.longitude),
                    position.longitude + "," + position.latitude, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling and pending requests while the screen is hidden.
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open dialog before unbinding so it does not outlive the view.
        dismissDialog();
        unbinder.unbind();
    }

    /**
     * Casts whatever view has this id to TextView; valid only after onCreateView has set root.
     */
    private void setText(int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Override
    public void setOnlineState(boolean online) {
        // The selected state styles the duty panel; the label switches between the online and
        // offline strings.
        mFlMainDuty.setSelected(online);
        setText(R.id.tv_duty, getString(online ? R.string.home_online : R.string.home_offline));
    }

    @Override
    public void showCount(int count) {
        setText(R.id.tv_trip_count, getString(R.string.home_trip_count, count));
    }

    @Override
    public void showOrderStatus(String orderId, String orderStatus, int count) {
        TextView status = root.findViewById(R.id.tv_order_status);
        status.setText(getString(R.string.home_order_status, orderStatus, count));
        // A null orderId hides the status line; the click listener is replaced on each call,
        // capturing the latest id for loadOrder.
        status.setVisibility(orderId == null ? View.GONE : View.VISIBLE);
        status.setOnClickListener(v -> presenter.loadOrder(orderId));
    }

    @Override
    public void showHomePage(HomePageVO homePage) {
        // Ends the pull-to-refresh spinner once home figures arrive.
        mSwipeRefreshLayout.setRefreshing(false);
        setText(R.id.tv_income, homePage.getStrOrderIncome());
        setText(R.id.tv_online_time, homePage.getStrOnlineTime());
        // Null counts from the server show as 0, for both the order count and the trip count.
        setText(R.id.tv_order_count, String.valueOf(homePage.orderCount == null ? 0 : homePage.orderCount));
        showCount(homePage.sumJourOrder == null ? 0 : homePage.sumJourOrder);
    }

    @Override
    public void showMessages(List<AndaMessageEntity> data) {
        // Only toggles the notice bar; its text comes from showMessage with the first entry.
        mLayoutNotice.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAddress(String address, String xy) {
        // xy is not used here; only the address text is shown.
        setText(R.id.tv_address, address);
    }

    @Override
    public void showUpgrade(UpgradeEntity entity) {
        // Replaces any open dialog; confirming closes it and opens entity.url with ACTION_VIEW.
        showDialog(new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getString(R.string.home_upgrade, entity.versionName))
                .setContentText(entity.description)
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(d -> {
                    d.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)));
                }));
    }

    @Override
    public void showTrips(List<HomeTripEntity> data) {
        // Replaces the whole list; whether the list is visible is set separately by
        // setListVisible.
        adapter.replaceAll(data);
    }

    @Override
    public void showMessage(AndaMessageEntity message) {
        notice = message;
        mTvNotice.setText(message.title);
        mLayoutNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageDetail(AndaMessageEntity message) {
        // Null when no notice has arrived yet, so tapping the bar then does nothing.
        if (message != null) {
            showPrompt(message.title, message.content);
        }
    }

    @Override
    public void setListVisible(boolean visible) {
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // The same three loads as subscribe, without the upgrade check or restarting polling.
        presenter.loadHomeData();
        presenter.loadTrips();
        presenter.loadMessages();
    }

    @Override
    public void showPrompt(String title, String message) {
        showDialog(new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(getString(R.string.confirm)));
    }

    @Override
    public void showTrip(HomeTripEntity entity) {
        TripDetailActivity.start(getContext(), entity);
    }

    private void showDialog(SweetAlertDialog next) {
        // Closing the old dialog first keeps a single one on screen; the new one is the one
        // dismissDialog later closes.
        dismissDialog();
        dialog = next;
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Clears the field even when the dialog was already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
