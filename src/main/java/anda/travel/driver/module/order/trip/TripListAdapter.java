/*
 * Binds trip passenger rows: each row shows the passenger count, a status badge and an address or
 * note line, chosen from the item's sub-status and then its main status. The list starts empty
 * with the item_trip_detail layout. onBind sets the spacers by position, then bindStatus styles
 * the row. Rows are reused, so every branch sets the action button's and more icon's visibility
 * again, and the divider line is hidden first and shown again only in the arrival branch.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.util.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class TripListAdapter extends SuperAdapter<TripListDetailEntity> {
    private Context context;

    public TripListAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_trip_detail);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TripListDetailEntity item) {
        // Rows other than the first hide the head spacer. Only the last row shows the footer
        // spacer, based on the current data size. Both are set on every bind, as rows are reused.
        if (layoutPosition != 0) {
            holder.setVisibility(R.id.space_head, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.space_head, View.VISIBLE);
        }
        if (layoutPosition == (getData().size() - 1)) {
            holder.setVisibility(R.id.space_footer, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.space_footer, View.GONE);
        }
        holder.setText(R.id.tv_passenger_name, StringUtils.getValue(item.getActualPassNum( )));
        bindStatus(holder, item);
    }

    private void bindStatus(SuperViewHolder holder, TripListDetailEntity item) {
        String statusText;
        Drawable drawable;
        TextView tvBeginEnd = (TextView) holder.getView(R.id.tv_passenger_address);
        TextView tvOperation = (TextView) holder.getView(R.id.tv_passenger_operation);
        holder.setVisibility(R.id.line, View.GONE);

        // Defaults that a branch may override: the fourth badge shape and white text. Only the
        // completed and fallback branches keep this badge, and only those two and the arrival
        // branch change the text colour.
        int statusBg = R.drawable.shape_trip_detail_top_status_four;
        int textColor = R.color.white;
        // The checks run in order, so sub-status wins over main status. Any sub-status up to 20300
        // (for example 20100) takes this branch even when the main status is 40.
        if (item.getSubStatus( ) <= 20300) {
            statusText = "待接";
            drawable = context.getResources( ).getDrawable(R.drawable.dra_order_start);
            statusBg = R.drawable.shape_trip_detail_top_status_one;
            tvBeginEnd.setText(StringUtils.getValue(item.getOriginAddress( )));
            holder.setVisibility(R.id.iv_more, View.VISIBLE);
            tvOperation.setVisibility(View.VISIBLE);
            tvOperation.setText(R.string.trip_confirm_up_car);
            tvOperation.setBackground(context.getResources( ).getDrawable(R.drawable.trip_detail_car_up));
            tvOperation.setTextColor(context.getResources( ).getColor(R.color.order_start));
        } else if (item.getSubStatus( ) == 20400) {
            // Reached only for exactly 20400. A value in between, such as 20350, skips this branch
            // and falls through to the main-status check.
            statusText = "待送";
            drawable = context.getResources( ).getDrawable(R.drawable.dra_order_end);
            statusBg = R.drawable.shape_trip_detail_top_status_two;
            tvBeginEnd.setText(StringUtils.getValue(item.getDestAddress( )));
            holder.setVisibility(R.id.iv_more, View.VISIBLE);
            tvOperation.setVisibility(View.VISIBLE);
            tvOperation.setText(R.string.trip_confirm_down_car);
            tvOperation.setBackground(context.getResources( ).getDrawable(R.drawable.trip_detail_car_down));
            tvOperation.setTextColor(context.getResources( ).getColor(R.color.order_end));
        } else if (item.getSubStatus( ) == 30100) {
            // Reached only for exactly 30100: the destination is shown with no action button or
            // more icon, and the divider line is made visible.
            drawable = context.getResources( ).getDrawable(R.drawable.dra_order_end);
            statusBg = R.drawable.shape_trip_detail_top_status_three;
            textColor = R.color.tvcolor1;
            tvBeginEnd.setText(StringUtils.getValue(item.getDestAddress( )));
            tvOperation.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_more, View.GONE);
            holder.setVisibility(R.id.line, View.VISIBLE);
            statusText = "到达";
        } else if (item.getMainStatus( ) == 40) {
            // A main status of 40 counts only when the sub-status matched none of the branches
            // above.
            statusText = "完成";
            drawable = context.getResources( ).getDrawable(R.drawable.home_icon_new);
            textColor = R.color.tvcolor2;
            tvOperation.setVisibility(View.GONE);
            // The fare is put into the text through %s, so its own string form is shown unchanged.
            tvBeginEnd.setText(String.format("已支付车费%s元", item.getDrvTotalFare( )));
            holder.setVisibility(R.id.iv_more, View.GONE);
        } else {
            // Every remaining case, for example sub-status 20350 with a main status other than 40,
            // is shown as cancelled.
            statusText = "取消";
            drawable = context.getResources( ).getDrawable(R.drawable.home_icon_new);
            textColor = R.color.tvcolor2;
            // A null or empty cancel reason is replaced by a fixed no-reason label.
            tvBeginEnd.setText(TextUtils.isEmpty(item.getCancelReason( )) ? "取消原因：无" : item.getCancelReason( ));
            tvOperation.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_more, View.GONE);
        }
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        tvStatus.setText(statusText);
        tvStatus.setTextColor(context.getResources( ).getColor(textColor));
        holder.setBackgroundResource(R.id.ll_status, statusBg);
        // Bounds have to be set because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing for a drawable that has none.
        drawable.setBounds(0, 0, drawable.getMinimumWidth( ), drawable.getMinimumWidth( ));
        tvBeginEnd.setCompoundDrawables(drawable, null, null, null);
    }
}
