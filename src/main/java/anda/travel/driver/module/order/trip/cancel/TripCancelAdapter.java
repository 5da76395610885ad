/*
 * Lists cancel reasons and tracks one selected row by position, starting at -1 for none. onBind
 * marks the row whose layout position equals the selection and shows its check icon.
 * setSelectedPosition redraws the whole list, which clears the previous mark.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.util.StringUtils;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class TripCancelAdapter extends SuperAdapter<CancelReasonEntity> {
    private int selectedPosition = -1;

    public TripCancelAdapter(Context context, int layoutID) {
        super(context, new ArrayList<>( ), layoutID);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CancelReasonEntity item) {
        holder.setText(R.id.tv_content, StringUtils.getValue(item.tagName));
        boolean isSelected = selectedPosition == layoutPosition;
        holder.getView(R.id.layout).setSelected(isSelected);
        holder.getView(R.id.tv_content).setSelected(isSelected);
        holder.setVisibility(R.id.iv_select, isSelected ? View.VISIBLE : View.GONE);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged( );
    }

    public String getSelectedTagName() {
        // With no selection, or a null entry at the chosen index, an empty string is returned,
        // which the presenter treats as no reason chosen.
        if (selectedPosition < 0) {
            return "";
        }
        CancelReasonEntity entity = mData.get(selectedPosition);
        if (entity == null) {
            return "";
        }
        return StringUtils.getValue(entity.tagName);
    }
}
