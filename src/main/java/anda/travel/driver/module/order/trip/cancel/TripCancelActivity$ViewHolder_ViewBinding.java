/*
 * Attaches the three header text views of the cancel screen's header holder by id and detaches
 * them again. The constructor looks each one up in the given view and fails if it is missing or of
 * another type. unbind() clears the fields and the target, so a second call throws
 * IllegalStateException.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripCancelActivity$ViewHolder_ViewBinding<T extends TripCancelActivity.ViewHolder> implements Unbinder {
    protected T target;

    public TripCancelActivity$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvDetail = null;
        target.mTvTag = null;

        this.target = null;
    }
}
