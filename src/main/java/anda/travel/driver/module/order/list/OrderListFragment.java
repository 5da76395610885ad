/*
 * Trips list view: onCreateView binds views, has DaggerOrderListComponent set presenter with this
 * fragment as its view, and wires ExRefreshView so a pull-down calls refresh and load-more calls
 * loadNextPage. The presenter answers through showFirstPage, which replaces the list and toggles
 * the empty label, and showMorePage, which appends, and it ends the spinners through finishRefresh
 * and finishLoadMore. The presenter is subscribed in onResume and unsubscribed in onPause.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.module.order.trip.TripDetailActivity;
import anda.travel.view.refreshview.ExRefreshView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

/**
 * The driver's trips, page by page; a trip opens its detail.
 */
public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.refresh)
    ExRefreshView mRefresh;
    @Inject
    OrderListPresenter presenter;
    private OrderListAdapter adapter;
    private Unbinder unbinder;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before any refresh callback or item tap, since they call presenter.
        DaggerOrderListComponent.builder().appComponent(Application.getAppComponent())
                .orderListModule(new OrderListModule(this)).build().inject(this);
        adapter = new OrderListAdapter(getContext(), R.layout.item_order_list);
        // A tap asks the presenter for the detail by uuid and status as text, so status 5 is sent
        // as "5"; the result arrives in showDetail.
        adapter.setOnItemClickListener((position, v, trip) -> presenter.loadDetail(trip.getUuid(), String.valueOf(trip.getStatus())));
        mRefresh.setAdapter(adapter);
        mRefresh.setRefreshListener(new ExRefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter starts loading on each resume.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void finishRefresh() {
        mRefresh.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        mRefresh.finishLoadMore();
    }

    @Override
    public void showFirstPage(List<HomeTripEntity> trips) {
        adapter.replaceAll(trips);
        // The empty label shows only when the first page has no trips.
        mTvEmpty.setVisibility(trips.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMorePage(List<HomeTripEntity> trips) {
        // Appends only; the empty label stays as the first page left it.
        adapter.addAll(trips);
    }

    @Override
    public void showDetail(HomeTripEntity entity) {
        TripDetailActivity.start(getContext(), entity);
    }
}
