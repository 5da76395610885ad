/*
 * Lets a driver pick a start and an end open area and a day, then lists that day's shifts and
 * saves the one checked. Tapping an end point asks the presenter for areas; the presenter calls
 * back showOpenAreas, which opens the chooser. The chosen area comes back through
 * onActivityResult, and once both ids are set, every area or day change runs querySelectedShifts.
 * The presenter fills the list through showShiftSettings, the adapter listener turns submit on
 * when a shift is checked, and saving ends in showSuccessAndExit.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.util.TimeUtils;
import anda.travel.utils.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ShiftSettingFragment extends BaseFragment implements ShiftSettingContract.View {
    @BindView(R.id.tv_start_point) TextView mTvStartPoint;
    @BindView(R.id.tv_end_point) TextView mTvEndPoint;
    @BindView(R.id.rl_outside) RelativeLayout mRlOutside;
    @BindView(R.id.tv_time_left) TextView mTvTimeLeft;
    @BindView(R.id.tv_current_time) TextView mTvCurrentTime;
    @BindView(R.id.tv_time_right) TextView mTvTimeRight;
    @BindView(R.id.ll_date) LinearLayout mLlDate;
    @BindView(R.id.rv_time) RecyclerView mRvTime;
    @BindView(R.id.rl_shift) RelativeLayout mRlShift;
    @BindView(R.id.tv_setting) Button mTvSetting;

    Unbinder unbinder;

    /**
     * Filled by the Dagger component in onAttach, before any view callback uses it.
     */
    @Inject
    ShiftSettingPresenter presenter;

    private ShiftSettingAdapter adapter;
    /**
     * The two request codes differ so that onActivityResult can tell which end point a chooser
     * result belongs to.
     */
    private final static int REQUEST_START_AREA = 0x42;
    private final static int REQUEST_END_AREA = 0x63;
    /**
     * 当前选中的起点区域
     */
    private String startAreaId;
    /**
     * Current end area id. It stays null until the chooser returns, and querySelectedShifts does
     * nothing while it is empty.
     */
    private String endAreaId;

    public static ShiftSettingFragment newInstance() {
        Bundle args = new Bundle();
        ShiftSettingFragment fragment = new ShiftSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_shift_setting, null);
        unbinder = ButterKnife.bind(this, rootView);

        // The shown day carries a label from addDayLabel. The arrow handlers and
        // querySelectedShifts strip that label again before doing date work.
        mTvCurrentTime.setText(TimeUtils.addDayLabel(TimeUtils.getCurrentDate(getString(R.string.time_format_mmdd))));
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A new component is built on each attach with this fragment as the contract view, and
        // inject sets presenter.
        DaggerShiftSettingComponent.builder().appComponent(Application.getAppComponent())
                .shiftSettingModule(new ShiftSettingModule(this)).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, and the presenter is unsubscribed as the view
        // goes away.
        unbinder.unbind();
        presenter.unsubscribe();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here, after the views are bound, so showShiftSettings must not
        // run before this point.
        adapter = new ShiftSettingAdapter(getActivity());
        mRvTime.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTime.setAdapter(adapter);
        // Ties the submit button to whether any shift is checked.
        adapter.setCheckBoxListener(isCheck -> setSubmitEnabled(isCheck));
    }

    private void setSubmitEnabled(boolean isCheck) {
        mTvSetting.setEnabled(isCheck);
    }

    @OnClick({R.id.tv_start_point, R.id.tv_end_point, R.id.tv_time_left, R.id.tv_time_right,
            R.id.tv_setting, R.id.rl_outside, R.id.ll_pop})
    public void onViewClicked(View view) {
        // Clicks that the presenter judges too rapid are dropped before any branch runs.
        if (presenter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_outside:
                getActivity().finish();
                break;
            case R.id.tv_end_point:
                // Each end point passes the other end's id to the presenter. true means the result
                // comes back as the end area.
                presenter.openAreaChooser(startAreaId, true);
                break;
            case R.id.tv_setting:
                presenter.saveShifts(adapter.getCheckedUuids());
                break;
            case R.id.tv_start_point:
                presenter.openAreaChooser(endAreaId, false);
                break;
            case R.id.tv_time_left:
                // Moving back always makes moving forward possible again.
                mTvTimeRight.setEnabled(true);
                // Labels are stripped so TimeUtils gets the bare date, and the new date gets its
                // label back on the next line.
                String caculateBeforeDay = TimeUtils.getPreviousDay(mTvCurrentTime.getText().toString()
                        .replace(getString(R.string.today), "")
                        .replace(getString(R.string.tomorrow), "")
                        .replace(getString(R.string.after_tomorrow), ""));
                mTvCurrentTime.setText(TimeUtils.addDayLabel(caculateBeforeDay));

                // Back is disabled once the shown text contains today's date, so the earliest day
                // is today.
                if (mTvCurrentTime.getText().toString()
                        .contains(TimeUtils.getCurrentDate(getString(R.string.time_format_mmdd)))) {
                    mTvTimeLeft.setEnabled(false);
                } else {
                    mTvTimeLeft.setEnabled(true);
                }
                querySelectedShifts();
                break;
            case R.id.tv_time_right:
                mTvTimeLeft.setEnabled(true);
                String caculateAfterDay = TimeUtils.getNextDay(mTvCurrentTime.getText().toString()
                        .replace(getString(R.string.today), "")
                        .replace(getString(R.string.tomorrow), "")
                        .replace(getString(R.string.after_tomorrow), ""));
                mTvCurrentTime.setText(TimeUtils.addDayLabel(caculateAfterDay));
                // Forward is disabled once the day-after-tomorrow label shows, so from today the
                // range is today, tomorrow and the day after.
                if (mTvCurrentTime.getText().toString()
                        .contains(getString(R.string.after_tomorrow))) {
                    mTvTimeRight.setEnabled(false);
                } else {
                    mTvTimeRight.setEnabled(true);
                }
                querySelectedShifts();
                break;
            default:
                break;
        }
    }

    /**
     * 显示倒班时间
     */
    private void updateListVisibility() {
        // The shift section is shown only when both point labels have text. If it is already
        // visible, it is left as it is.
        if (TextUtils.isEmpty(mTvStartPoint.getText().toString())
                || TextUtils.isEmpty(mTvEndPoint.getText().toString())) {
        } else {
            if (mRlShift.getVisibility() == View.VISIBLE) {

            } else {
                mRlShift.setVisibility(View.VISIBLE);
                mLlDate.setVisibility(View.VISIBLE);
                mRvTime.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, for example when the chooser was dismissed, leaves both ids and labels
        // as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_START_AREA) {
            startAreaId = data.getStringExtra("OPEN_AREA_ID");
            // The label is replaced only when a name came back, but the id is taken either way.
            if (!TextUtils.isEmpty(data.getStringExtra("OPEN_AREA_NAME"))) {
                mTvStartPoint.setText(data.getStringExtra("OPEN_AREA_NAME"));
            }
        } else if (requestCode == REQUEST_END_AREA) {
            endAreaId = data.getStringExtra("OPEN_AREA_ID");
            if (!TextUtils.isEmpty(data.getStringExtra("OPEN_AREA_NAME"))) {
                mTvEndPoint.setText(data.getStringExtra("OPEN_AREA_NAME"));
            }
        }
        // Runs after either side changes; it returns early until both ids are set.
        querySelectedShifts();
    }

    private void querySelectedShifts() {
        // Both ids must be set. For example, after only a start area is picked, nothing is
        // queried.
        if (TextUtils.isEmpty(startAreaId) || TextUtils.isEmpty(endAreaId)) {
            return;
        }
        try {
            String queryDay = mTvCurrentTime.getText().toString()
                    .replace(getString(R.string.today), "")
                    .replace(getString(R.string.tomorrow), "")
                    .replace(getString(R.string.after_tomorrow), "");
            // The shown day has no year, so the current year is prefixed before conversion to the
            // query format. Any exception here is caught below, and then no query is sent and
            // submit keeps its state.
            presenter.queryShiftSettings(startAreaId, endAreaId, TimeUtils.toQueryDate(TimeUtils.getCurrentYear() + queryDay));
            // Submit stays off for the new list until a shift is checked through the adapter
            // listener.
            mTvSetting.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOpenAreas(ArrayList<OpenAreasEntity> areas, Boolean isEndPoint) {
        // An empty list shows a toast and opens no chooser, which also keeps the chooser from
        // indexing an empty list.
        if (areas.size() < 1) {
            ToastUtil.getInstance().showToast(getString(R.string.shift_current_no_area));
            return;
        }
        // isEndPoint picks the request code: true gives REQUEST_END_AREA, so the result fills the
        // end point.
        OpenAreasChooseActivity.start(getActivity(),
                this,
                areas, isEndPoint ? REQUEST_END_AREA : REQUEST_START_AREA);
    }

    @Override
    public void showShiftSettings(List<ShiftSettingEntity> settings) {
        // replaceAll swaps in the new list, then the shift section is revealed if both point
        // labels have text.
        adapter.replaceAll(settings);
        updateListVisibility();
    }

    @Override
    public void showSuccessAndExit(String message) {
        // Posts a MessageEvent with code 16 on the default bus before closing the host activity.
        EventBus.getDefault().post(new MessageEvent(16));
        ToastUtil.getInstance().showToast(message);
        getActivity().finish();
    }

    @Override
    public void setListVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden list takes no space.
        mRvTime.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
