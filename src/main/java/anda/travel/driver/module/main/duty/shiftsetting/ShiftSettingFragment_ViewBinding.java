/*
 * Connects a ShiftSettingFragment to the views of its inflated layout. The constructor looks up
 * each required view by id in source and casts it into the matching field on target. Clicks from
 * seven of those views all go to the single target.onViewClicked(v), which has to tell them apart
 * by the view passed in. The clickable views are also kept in private fields so that unbind can
 * remove their listeners, then clear every bound field and the target reference; unbind can
 * succeed only once.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShiftSettingFragment_ViewBinding<T extends ShiftSettingFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
     * call.
     */
    protected T target;

    /**
     * These seven fields hold the clickable views only so that unbind can detach their listeners;
     * nothing else reads them.
     */
    private View viewStartPoint;
    private View viewEndPoint;
    private View viewOutside;
    private View viewTimeLeft;
    private View viewTimeRight;
    private View viewSetting;
    private View viewPop;

    public ShiftSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the layout has no view with this id; the string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_start_point, "field 'mTvStartPoint' and method 'onViewClicked'");
        target.mTvStartPoint = Utils.castView(view, R.id.tv_start_point, "field 'mTvStartPoint'", TextView.class);
        viewStartPoint = view;
        // The debouncing listener drops clicks that arrive before the main thread has run the
        // previous click's reset, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_point, "field 'mTvEndPoint' and method 'onViewClicked'");
        target.mTvEndPoint = Utils.castView(view, R.id.tv_end_point, "field 'mTvEndPoint'", TextView.class);
        viewEndPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound without a listener, such as this layout, are only assigned to their field
        // and get no private reference.
        target.mRlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'mRlShift'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_outside, "field 'mRlOutside' and method 'onViewClicked'");
        target.mRlOutside = Utils.castView(view, R.id.rl_outside, "field 'mRlOutside'", RelativeLayout.class);
        viewOutside = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time_left, "field 'mTvTimeLeft' and method 'onViewClicked'");
        target.mTvTimeLeft = Utils.castView(view, R.id.tv_time_left, "field 'mTvTimeLeft'", TextView.class);
        viewTimeLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_right, "field 'mTvTimeRight' and method 'onViewClicked'");
        target.mTvTimeRight = Utils.castView(view, R.id.tv_time_right, "field 'mTvTimeRight'", TextView.class);
        viewTimeRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
        target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", Button.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_pop is bound only for its click: the fragment has no field for it, so unbind clears
        // just its listener.
        view = Utils.findRequiredView(source, R.id.ll_pop, "method 'onViewClicked'");
        viewPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvStartPoint = null;
        target.mTvEndPoint = null;
        target.mRlShift = null;
        target.mRlOutside = null;
        target.mTvCurrentTime = null;
        target.mTvTimeLeft = null;
        target.mTvTimeRight = null;
        target.mLlDate = null;
        target.mRvTime = null;
        target.mTvSetting = null;

        // Listeners are removed before the references are dropped; otherwise each view would keep
        // a listener that still points at the fragment.
        viewStartPoint.setOnClickListener(null);
        viewStartPoint = null;
        viewEndPoint.setOnClickListener(null);
        viewEndPoint = null;
        viewOutside.setOnClickListener(null);
        viewOutside = null;
        viewTimeLeft.setOnClickListener(null);
        viewTimeLeft = null;
        viewTimeRight.setOnClickListener(null);
        viewTimeRight = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewPop.setOnClickListener(null);
        viewPop = null;

        this.target = null;
    }
}
