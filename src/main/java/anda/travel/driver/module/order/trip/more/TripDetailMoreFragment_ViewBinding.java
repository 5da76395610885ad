/*
 * Binds TripDetailMoreFragment's layout views to its fields and click handler. The constructor
 * looks up each required view, casts the three text views into the fragment's fields, and gives
 * all four a debouncing listener that forwards to onViewClicked. unbind reverses this and may run
 * only once.
 */
package anda.travel.driver.module.order.trip.more;

import anda.travel.driver.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripDetailMoreFragment_ViewBinding<T extends TripDetailMoreFragment> implements Unbinder {
    protected T target;

    private View phoneView;
    private View complaintsView;
    private View cancelView;
    private View navigationView;

    /**
     * findRequiredView throws if an id is absent from the inflated layout, and castView throws if
     * the view is not a TextView, so a mismatched layout fails at bind time.
     */
    public TripDetailMoreFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complaints, "field 'mTvComplaints' and method 'onViewClicked'");
        target.mTvComplaints = Utils.castView(view, R.id.tv_complaints, "field 'mTvComplaints'", TextView.class);
        complaintsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The navigation view has no field on the fragment; it is kept only so its listener can be
        // cleared in unbind.
        view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
        navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Setting target to null at the end makes a second call throw IllegalStateException. Clearing
     * the listeners also stops later taps from reaching a fragment whose fields are already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPhone = null;
        target.mTvComplaints = null;
        target.mTvCancel = null;

        phoneView.setOnClickListener(null);
        phoneView = null;
        complaintsView.setOnClickListener(null);
        complaintsView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;

        this.target = null;
    }
}
