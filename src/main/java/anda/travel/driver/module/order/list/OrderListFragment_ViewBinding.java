/*
 * Finds the tv_empty TextView and the refresh ExRefreshView in the source view and assigns them to
 * OrderListFragment's fields, failing if either is missing. unbind clears both fields and nulls
 * target, so a second call throws IllegalStateException.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.view.refreshview.ExRefreshView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
    protected T target;

    public OrderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", ExRefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmpty = null;
        target.mRefresh = null;
    }
}
