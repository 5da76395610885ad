/*
 * Shows one trip's details to the driver. The trip entity arrives in the launching Intent;
 * onCreate injects a presenter, binds the views and calls refreshView. refreshView fills in the
 * avatar, time, addresses, status, fare, passenger count, remark and navigation target from the
 * trip's status codes. For an arrived trip the presenter counts down, calling showCountdown each
 * minute and then onTripCompleted, which marks the trip finished, posts an event and redraws. Taps
 * on the phone, service, complaint, cancel-rule and navigate views all go through onViewClicked.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.StringUtils;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.driver.util.TimeUtils;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.utils.PhoneUtil;
import anda.travel.view.HeadView;
import anda.travel.view.TextViewPlus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 行程信息详情
 */

public class TripOrderDetailActivity extends BaseActivity implements TripOrderDetailContract.View {

    /**
     * Trip on screen. It stays null if the Intent carried no extra, and then refreshView draws
     * nothing. onTripCompleted changes its sub-status.
     */
    private TripListDetailEntity tripDetail;
    /**
     * Navigation target set by refreshView. It is the origin point while the sub-status is at most
     * 20300, and the destination point for 20400 or 30100. For any other status it stays null, so
     * navigate shows a toast instead.
     */
    private LatLng destLatLng;

    @Inject
    TripOrderDetailPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_notice)
    TextView mTvStatusNotice;
    @BindView(R.id.tv_cancel_rule)
    TextView mTvCancelRule;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_complaints)
    TextView mTvComplaints;
    @BindView(R.id.tv_more1)
    TextViewPlus mTvMore1;
    @BindView(R.id.tv_more2)
    TextViewPlus mTvMore2;
    @BindView(R.id.layout_more)
    LinearLayout layout_more;
    @BindView(R.id.iv_navigate)
    ImageView mIvNavigate;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * The extra key must match the one onCreate reads. The entity is read back with
     * getParcelableExtra, so it travels as a Parcelable.
     */
    public static void start(Context context, TripListDetailEntity tripListDetail) {
        Intent intent = new Intent(context, TripOrderDetailActivity.class);
        intent.putExtra("TRIP_ORDER_DETAIL_BEAN", tripListDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_order_detail);

        // Injection has to come before refreshView, which may call presenter.startCountdown. The
        // module passes this activity in as the contract View that the presenter calls back.
        DaggerTripOrderDetailComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new TripOrderDetailModule(this))
                .build()
                .inject(this);

        // Binding must also come before refreshView, because refreshView writes to the bound view
        // fields.
        ButterKnife.bind(this);

        tripDetail = getIntent().getParcelableExtra("TRIP_ORDER_DETAIL_BEAN");
        refreshView();
    }

    private void refreshView() {
        if (tripDetail == null) {
            return;
        }

        Glide.with(this)
                .load(tripDetail.getPassenger().getAvatar())
                .into(mIvAvatar);
        // 时间
        mTvTime.setText(TimeUtils.formatTime(tripDetail.getDepartTime(), 6));

        // 起始地址
        mTvStart.setText(StringUtils.getValue(tripDetail.getOriginAddress()));
        mTvEnd.setText(StringUtils.getValue(tripDetail.getDestAddress()));

        // Sub-status up to 20300, or exactly 20400, shows "进行中" and makes the navigate icon
        // visible. 30100 shows "已到达" and starts the countdown. 40100, or main status 40, shows
        // "已完成" with the fare. Anything else shows "已取消". For example, sub-status 30100 takes the
        // arrived branch.
        int res = R.color.order_start;
        String status = "";
        if (tripDetail.getSubStatus() <= 20300 ||
                tripDetail.getSubStatus() == 20400) {
            status = "进行中";
            res = R.color.order_end;
            mIvNavigate.setVisibility(View.VISIBLE);
        } else {
            // The presenter treats confirmTime as seconds and divides it by 60. For example, 5400
            // gives 90 minutes, which first displays as 1 hour 30 minutes.
            if (tripDetail.getSubStatus() == 30100) {
                status = "已到达";
                // 开启倒计时器
                presenter.startCountdown(tripDetail.getConfirmTime());
            } else if (tripDetail.getSubStatus() == 40100 ||
                    tripDetail.getMainStatus() == 40) {
                status = "已完成";
                // 费用
                mTvStatusNotice.setText("行程已完成，费用已支付");

                tvPrice.setText(tripDetail.getDrvTotalFare() + "元");
                tvPrice.setVisibility(View.VISIBLE);

            } else {
                status = "已取消";
                mTvCancelRule.setVisibility(View.VISIBLE);
                mIvPhone.setVisibility(View.GONE);
                res = R.color.tvcolor2;
                // An empty reason is replaced with "无". A nonzero fare appends a label to the
                // notice. tvPrice shows the fare either way, so a zero fare appears as "0元".
                String cancel = "乘客已取消该订单，原因：%s";
                cancel = String.format(cancel, TextUtils.isEmpty(tripDetail.getCancelReason())
                        ? "无" : tripDetail.getCancelReason());
                if (tripDetail.getDrvTotalFare() != 0) {
                    cancel += "，取消费用为:";
                }
                // 状态
                mTvStatusNotice.setText(cancel);

                tvPrice.setText(tripDetail.getDrvTotalFare() + "元");
                tvPrice.setVisibility(View.VISIBLE);

            }
        }
        mTvStatus.setText(StringUtils.getValue(status));
        mTvStatus.setTextColor(getResources().getColor(res));

        // mTvMore2 is made visible only when the remark is non-empty; otherwise it keeps whatever
        // visibility the layout gives it.
        layout_more.setVisibility(View.VISIBLE);
        // 人数
        mTvMore1.setText(String.format("乘客人数：%s人", tripDetail.getActualPassNum()));
        if (!TextUtils.isEmpty(tripDetail.getRemark())) {
            mTvMore2.setText(tripDetail.getRemark());
            mTvMore2.setVisibility(View.VISIBLE);
        }

        // After onTripCompleted sets sub-status 40100 and redraws, neither branch matches.
        // destLatLng therefore keeps the destination point set during the arrived state.
        if (tripDetail != null && tripDetail.getSubStatus() <= 20300) {
            destLatLng = new LatLng(Double.valueOf(tripDetail.getOriginLat()), Double.valueOf(tripDetail
                    .getOriginLng()));
        } else if ((tripDetail != null && tripDetail.getSubStatus() == 20400)
                || tripDetail.getSubStatus() == 30100) {
            destLatLng = new LatLng(Double.valueOf(tripDetail.getDestLat()), Double.valueOf(tripDetail
                    .getDestLng()));
        }
    }

    @OnClick({R.id.iv_phone, R.id.tv_customer, R.id.tv_complaints, R.id.tv_cancel_rule, R.id
            .iv_navigate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // When getOverTime returns 1, a dialog appears in place of the call and offers to
                // contact customer service. Any other value dials the passenger's mobile directly.
                if (tripDetail.getOverTime() == 1) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("不能联系乘客了")
                            .setContentText("乘客已下车多时，不能直接联系乘客了，若有需要请联系客服。")
                            .setCancelText("取消")
                            .setConfirmText("联系客服")
                            .showCancelButton(true)
                            .setCancelClickListener(SweetAlertDialog::dismiss)
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // 联系客服
                                SysConfigUtils.getInstance().contactService(TripOrderDetailActivity.this);
                            })
                            .show();
                } else {
                    // 联系乘客
                    PhoneUtil.call(this, tripDetail.getPassenger().getMobile());
                }
                break;
            case R.id.tv_customer:
                // 联系客服
                SysConfigUtils.getInstance().contactService(TripOrderDetailActivity.this);
                break;
            case R.id.tv_complaints:
                // 投诉
                OrderComplainActivity.start(this, tripDetail.getUuid());
                break;
            // The rule page address is read from the parsed city config at tap time. The
            // cancel-rule view is made visible only in the cancelled branch of refreshView.
            case R.id.tv_cancel_rule:
                // 取消规则
                WebActivity.start(this,
                                ParseUtils.getInstance().getConfig().getCityCancleRule(), "取消规则");
                break;
            case R.id.iv_navigate:
                navigate();
                break;
        }
    }

    /**
     * The presenter sends hour and minute as decimal strings. "0" and "0" occurs when under a
     * minute remains, for example confirmTime 30 gives 0 total minutes, and the notice then says
     * payment is imminent.
     */
    @Override
    public void showCountdown(String hour, String minute) {
        if (hour.equals("0") && minute.equals("0")) {
            mTvStatusNotice.setText("行程已到达，即将支付费用");
        } else {
            mTvStatusNotice.setText(String.format("行程已到达，%s时%s分后支付费用",
                    hour, minute));
        }
    }

    /**
     * Setting sub-status 40100 sends refreshView into the completed branch, which shows the fare.
     * MessageEvent 17 is posted on the default EventBus before the redraw.
     */
    @Override
    public void onTripCompleted() {
        tripDetail.setSubStatus(40100);
        EventBus.getDefault().post(new MessageEvent(17, ""));
        refreshView();
    }

    /**
     * 调起导航
     */
    public void navigate() {

        // Both endpoints must be known before routing starts. The current position comes from the
        // user repository through the presenter.
        LatLng curLatLng = presenter.getCurrentLatLng();
        if (curLatLng == null) {
            Toast.makeText(this, "未获取到您当前的坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        if (destLatLng == null) {
            Toast.makeText(this, "未获取到导航目的地坐标", Toast.LENGTH_SHORT).show();
            return;
        }

        SingleRouteCalculateActivity.start(this, curLatLng, destLatLng);
    }
}
