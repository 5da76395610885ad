/*
 * Shows the trip cancel screen: a list of cancel reasons, a header for the order's cancel
 * description, and a footer submit button, all backed by an injected presenter. start() passes the
 * order uuid and status as extras. onCreate binds the views, builds the Dagger component, hands
 * the extras to the presenter, sets up the adapter and shows any cached reasons at once. The
 * presenter syncs from onResume until onStop and reports back through the View methods.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.trip.cancel.dagger.DaggerTripCancelComponent;
import anda.travel.driver.module.order.trip.cancel.dagger.TripCancelModule;
import anda.travel.driver.module.vo.CancelDesVO;
import anda.travel.driver.util.StringUtils;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TripCancelActivity extends BaseActivity implements TripCancelContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    TripCancelPresenter presenter;
    TripCancelAdapter adapter;
    ViewHolder viewHolder;
    private Unbinder viewHolderUnbinder;
    private Unbinder unbinder;


    /**
     * These extra keys must match the ones read in onCreate; a missing status is read there as 0.
     */
    public static void start(Context context, String orderUuid, int orderStatus) {
        Intent intent = new Intent(context, TripCancelActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("ORDER_STATUS", orderStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        unbinder = ButterKnife.bind(this);
        // Injection must finish before the presenter is used on the next line, or the presenter
        // field would still be null.
        DaggerTripCancelComponent.builder( )
                .appComponent(Application.getAppComponent( ))
                .tripCancelModule(new TripCancelModule(this))
                .build( )
                .inject(this);
        presenter.setOrderInfo(getIntent( ).getStringExtra("ORDER_UUID"),
                getIntent( ).getIntExtra("ORDER_STATUS", 0));
        mHeadView.setTitle(R.string.trip_cancel_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_tv_view, mRecyclerView, false);
        // Creating the holder binds its fields and stores its unbinder for onDestroy, so mTvTag
        // can be used right away.
        viewHolder = new ViewHolder(headView);
        viewHolder.mTvTag.setText(R.string.order_cancel_reason);
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_btn_view, mRecyclerView, false);
        footView.findViewById(R.id.tv_submit).setOnClickListener(this::onSubmitClick);
        adapter = new TripCancelAdapter(this, R.layout.item_order_cancel);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        mRecyclerView.setAdapter(adapter);
        // A click on a row's layout only records the selection; the reason text is read back from
        // the adapter when submit is pressed.
        adapter.setOnChildClickListener(R.id.layout, this::onItemSelected);

        // Cached reasons appear before any request; the list fetched after onResume is passed to
        // showCancelReasons again when it returns.
        presenter.loadCachedCancelReasons( );
    }

    private void onSubmitClick(View v) {
        // With nothing selected an empty string is sent, and the presenter then toasts a prompt
        // and makes no request.
        presenter.cancelTrip(adapter.getSelectedTagName( ));
    }

    private void onItemSelected(int position, View view, CancelReasonEntity entity) {
        adapter.setSelectedPosition(position);
    }

    @Override
    protected void onResume() {
        super.onResume( );
        // 开始：同步数据
        presenter.subscribe( );
    }

    @Override
    protected void onStop() {
        super.onStop( );
        // 停止：不再同步数据
        presenter.unsubscribe( );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy( );
        if (unbinder != null) {
            unbinder.unbind( );
        }
        if (viewHolderUnbinder != null) {
            viewHolderUnbinder.unbind( );
        }
    }

    @Override
    public boolean useDefaultBehavior() {
        return false;
    }

    @Override
    public void showCancelReasons(List<CancelReasonEntity> reasons) {
        adapter.replaceAll(reasons);
    }

    /**
     * Posts the same MessageEvent code 16 that the trip detail presenter posts after its own
     * cancel, then closes this screen.
     */
    @Override
    public void onCancelSucceeded() {
        toast("订单已取消");
        EventBus.getDefault( ).post(new MessageEvent(16));
        finish( );
    }

    @Override
    public void showDetail(CancelDesVO vo) {
        // Empty details hide both the title and the detail. Otherwise both are shown, with each
        // value passed through StringUtils.getValue.
        if (TextUtils.isEmpty(vo.details)) {
            hideViews(viewHolder.mTvTitle, viewHolder.mTvDetail);
        } else {
            showViews(viewHolder.mTvTitle, viewHolder.mTvDetail);
            viewHolder.mTvTitle.setText(StringUtils.getValue(vo.description));
            viewHolder.mTvDetail.setText(StringUtils.getValue(vo.details));
        }

    }

    /**
     * Holds the header views. Its constructor stores the unbinder in this screen's field that
     * onDestroy releases.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        ViewHolder(View view) {
            viewHolderUnbinder = ButterKnife.bind(this, view);
        }

    }


}
