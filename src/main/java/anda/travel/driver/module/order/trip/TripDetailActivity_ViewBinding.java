/*
 * Looks up every view TripDetailActivity needs in the source view, assigns them to its fields, and
 * routes clicks on the cancel-trip view to onViewClicked. The constructor fails if any required
 * view is missing or has the wrong type. unbind clears all the fields, detaches the click listener
 * and throws IllegalStateException if called a second time.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripDetailActivity_ViewBinding<T extends TripDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after the activity's own field has been
     * cleared.
     */
    private View cancelTripView;

    public TripDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_cancel_trip, "field 'mTvCancelTrip' and method 'onViewClicked'");
        target.mTvCancelTrip = Utils.castView(view, R.id.tv_cancel_trip, "field 'mTvCancelTrip'", TextView.class);
        cancelTripView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // opens one cancel dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRvWayOrder = Utils.findRequiredViewAsType(source, R.id.rv_way_order, "field 'mRvWayOrder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.mTvTime = null;
        target.mTvStatus = null;
        target.mTvStart = null;
        target.mTvEnd = null;
        target.mTvCancelTrip = null;
        target.mRvWayOrder = null;

        cancelTripView.setOnClickListener(null);
        cancelTripView = null;
    }
}
