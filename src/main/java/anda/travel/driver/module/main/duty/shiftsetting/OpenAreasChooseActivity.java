/*
 * Shows a wheel of the open areas passed in by the caller and returns the picked area's name and
 * id as the activity result. start launches the screen through the fragment, so the result reaches
 * that fragment's onActivityResult under the given request code. The wheel listener tracks the
 * current index, and saveChoose reads it. Cancel, background tap and back all go through one
 * slide-out animation, which finishes the activity when it ends.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.view.wheel.adapter.ArrayWheelAdapter;
import anda.travel.view.wheel.hh.OnWheelChangedListener;
import anda.travel.view.wheel.hh.WheelView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.OptAnimationLoader;

import java.util.ArrayList;

/**
 * 开放区域选择
 */
public class OpenAreasChooseActivity extends BaseActivity implements OnWheelChangedListener {

    @BindView(R.id.cancel_btn) TextView mCancelBtn;
    @BindView(R.id.comfirm_btn) TextView mComfirmBtn;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.id_province) WheelView mIdProvince;
    @BindView(R.id.id_city) WheelView mIdCity;
    @BindView(R.id.id_area) WheelView mIdArea;
    @BindView(R.id.homeLayout) LinearLayout mHomeLayout;
    @BindView(R.id.layout_select) LinearLayout mLayoutSelect;
    @BindView(R.id.viewBg) View mViewBg;

    /**
     * Starts at 0, so confirming without scrolling returns the first area. onChanged keeps it in
     * step with the wheel.
     */
    private int selectedIndex;
    ArrayList<OpenAreasEntity> areas;

    public static void start(Activity context, ShiftSettingFragment fragment, ArrayList<OpenAreasEntity> areas, int requestCode) {
        Intent intent = new Intent(context, OpenAreasChooseActivity.class);
        intent.putParcelableArrayListExtra("data", areas);
        // The activity is started from the fragment, not the activity, so the fragment receives
        // the result. The enter transition is then set on the host activity.
        fragment.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.pay_fade_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citys);
        ButterKnife.bind(this);
        // Only the first wheel is used, for areas; the city wheel is hidden.
        mIdCity.setVisibility(View.GONE);
        // The key "data" must match the one used in start. getAreaNames and saveChoose index into
        // this list, so it is expected to be non-null and non-empty.
        areas = getIntent().getParcelableArrayListExtra("data");
        mIdProvince.setViewAdapter(new ArrayWheelAdapter<>(this, getAreaNames()));
        // 添加change事件
        mIdProvince.addChangingListener(this);
        // 设置可见条目数量
        mIdProvince.setVisibleItems(5);
    }

    private String[] getAreaNames() {
        // Names are copied in list order, so wheel index i maps to areas.get(i), which is what
        // saveChoose relies on.
        String[] names = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        selectedIndex = newValue;
    }

    public void cancelChoose(View view) {
        hideWithAnimation();
    }

    public void saveChoose(View view) {
        Intent data = new Intent();
        // The keys OPEN_AREA_NAME and OPEN_AREA_ID are read back by
        // ShiftSettingFragment.onActivityResult. The result is set before the animation starts, so
        // it is in place when finish runs.
        data.putExtra("OPEN_AREA_NAME", areas.get(selectedIndex).getAreaName());
        data.putExtra("OPEN_AREA_ID", areas.get(selectedIndex).getUuid());
        setResult(RESULT_OK, data);
        hideWithAnimation();
    }

    public void btnBg(View view) {
        hideWithAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same animation instead of closing at once. Without saveChoose
        // no result is set, so the caller sees a non-OK result code and ignores it.
        hideWithAnimation();
    }

    private void hideWithAnimation() {
        Animation anim = OptAnimationLoader.loadAnimation(this, R.anim.pay_slide_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // finish waits for the animation end so the panel slides out before the activity
                // closes.
                OpenAreasChooseActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLayoutSelect.startAnimation(anim);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade-out on every finish, including the one triggered by the animation
        // listener.
        overridePendingTransition(0, R.anim.pay_fade_out);
    }

}
