/*
 * Attaches the cancel screen's header view and reason list by id and detaches them again. Each
 * lookup fails if the view is missing or of another type. unbind() nulls both fields and the
 * target, so calling it twice throws IllegalStateException.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripCancelActivity_ViewBinding<T extends TripCancelActivity> implements Unbinder {
    protected T target;

    public TripCancelActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(view, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
