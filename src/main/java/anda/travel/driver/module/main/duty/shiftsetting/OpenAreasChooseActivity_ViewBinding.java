/*
 * Binds the chooser activity's view fields by resource id and clears them on unbind. The
 * constructor looks up each view in the given source view. unbind nulls every field and the stored
 * target, so a binding can be released only once.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.view.wheel.hh.WheelView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenAreasChooseActivity_ViewBinding<T extends OpenAreasChooseActivity> implements Unbinder {
    protected T target;

    public OpenAreasChooseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout. mViewBg is kept as a plain
        // View, so no class check is made.
        target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
        // The typed lookups also check the view's class and fail with the field name in the
        // message when it does not match.
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
        target.mComfirmBtn = Utils.findRequiredViewAsType(source, R.id.comfirm_btn, "field 'mComfirmBtn'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIdProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mIdProvince'", WheelView.class);
        target.mIdCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mIdCity'", WheelView.class);
        target.mIdArea = Utils.findRequiredViewAsType(source, R.id.id_area, "field 'mIdArea'", WheelView.class);
        target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.homeLayout, "field 'mHomeLayout'", LinearLayout.class);
        target.mLayoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'mLayoutSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewBg = null;
        target.mCancelBtn = null;
        target.mComfirmBtn = null;
        target.mTvTitle = null;
        target.mIdProvince = null;
        target.mIdCity = null;
        target.mIdArea = null;
        target.mHomeLayout = null;
        target.mLayoutSelect = null;

        // Dropping the reference to the target means this binding no longer holds the activity
        // after unbinding.
        this.target = null;
    }
}
