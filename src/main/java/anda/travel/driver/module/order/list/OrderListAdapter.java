/*
 * Binds each trip in the list to a row showing a date header, an early-to-late start window, start
 * and end area names and a status label. onBind fills the text views, then hands the trip to
 * bindStatus, which picks the label text and the selected state from the trip's numeric status.
 * Whether the date header shows depends on the row before, so onBind reads the adapter's backing
 * list mData as well as the bound item.
 */
package anda.travel.driver.module.order.list;

import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.util.TimeUtils;
import anda.travel.view.refreshview.RefreshAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class OrderListAdapter extends RefreshAdapter<HomeTripEntity> {

    public OrderListAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeTripEntity item) {
        // Times arrive as strings and are parsed with Long.parseLong, so a null or non-numeric
        // value throws NumberFormatException here.
        String timeText = TimeUtils.formatDate(Long.parseLong(item.getStartTime()));
        boolean showDate;
        if (layoutPosition == 0) {
            showDate = true;
        } else {
            // The header shows on the first row and wherever the raw start-time string differs
            // from the previous row's. Start times A, A, B give headers on rows 0 and 2. The
            // comparison is on the strings themselves, not on the formatted date.
            String lastTime = mData.get(layoutPosition - 1).getStartTime();
            showDate = !item.getStartTime().equals(lastTime);
        }
        holder.setVisibility(R.id.tv_date, showDate ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_date, timeText)
                .setText(R.id.tv_time, String.format("%s-%s", TimeUtils.format(Long.parseLong(item.getEarlyStart()), 3),
                        TimeUtils.format(Long.parseLong(item.getLateStart()), 3)))
                .setText(R.id.tv_start, item.getStartAreaName())
                .setText(R.id.tv_end, item.getEndAreaName());
        TextView tvType = ((TextView) holder.getView(R.id.tv_type));
        // Hidden on every bind, so no recycled row ever shows the type label.
        tvType.setVisibility(View.GONE);


        bindStatus(holder, item);
    }

    private void bindStatus(SuperViewHolder holder, HomeTripEntity entity) {
        String statusText = "";
        // Only statuses 1 to 4 leave the label selected. Status 5 and unknown statuses clear it,
        // and an unknown status also leaves the text empty.
        boolean isSelected = true;
        switch (entity.getStatus()) {
            case 1:
            case 2:
            case 3:
                statusText = "未开始";
                break;
            case 4:
                statusText = "进行中";
                break;
            case 5:
                statusText = String.format("¥%s  已完成", entity.getJourFare());
                // falls through: a completed trip is not shown as selected
            default:
                isSelected = false;
                break;
        }
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        tvStatus.setText(statusText);
        tvStatus.setSelected(isSelected);
    }
}
