/*
 * Lists shift entries as check boxes labelled with their early and late start times, allowing at
 * most one checked after each click. A click clears every item, sets the clicked item to the box's
 * new state, tells the listener whether any item is now checked, and redraws the list.
 * getCheckedUuids then joins the ids of checked items for saving.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.ShiftSettingEntity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class ShiftSettingAdapter extends SuperAdapter<ShiftSettingEntity> {

    /**
     * Must be set before the first click, because updateCheckState calls it without a null check.
     */
    private HasCheckBox checkBoxListener;

    public ShiftSettingAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_shift_choose);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ShiftSettingEntity item) {
        CheckBox ckChoose = (CheckBox) holder.getView(R.id.ck_choose);

        // For early start A and late start B, the label reads A-B.
        ckChoose.setText(String.format("%s-%s", item.getEarlyStart(), item.getLateStart()));
        holder.setOnClickListener(R.id.ck_choose, v -> onCheckBoxClicked(item, ckChoose, v));

        // Rebinding restores the box from the item, so a recycled row shows this entity's state
        // and not the previous row's.
        ckChoose.setChecked(item.isCheck());
    }

    private void onCheckBoxClicked(ShiftSettingEntity entity, CheckBox checkBox, View v) {
        updateCheckState(entity, checkBox);
    }

    // 单选：先清除全部选中状态，再设置当前项
    private void updateCheckState(ShiftSettingEntity entity, CheckBox checkBox) {
        setAllChecked(false);
        // The check box has already toggled when its click listener runs. So clicking the checked
        // item clears it, and hasCheckedItem then reports false.
        entity.setCheck(checkBox.isChecked());
        checkBoxListener.onListenerHasCheckBox(hasCheckedItem());
        // Redrawing pushes the cleared states to the other visible rows through onBind.
        notifyDataSetChanged();
    }

    public void setCheckBoxListener(HasCheckBox listener) {
        this.checkBoxListener = listener;
    }

    private boolean hasCheckedItem() {
        List<ShiftSettingEntity> shifts = getData();
        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).isCheck()) {
                return true;
            }
        }
        return false;
    }

    private void setAllChecked(boolean isCheck) {
        List<ShiftSettingEntity> shifts = getData();
        for (int i = 0; i < shifts.size(); i++) {
            shifts.get(i).setCheck(isCheck);
        }
    }

    public String getCheckedUuids() {
        StringBuilder uuID = new StringBuilder();
        List<ShiftSettingEntity> shifts = getData();
        for (int i = 0; i < shifts.size(); i++) {
            if (shifts.get(i).isCheck()) {
                uuID.append(shifts.get(i).getUuid()).append(",");
            }
        }
        // With ids a and b checked, the builder holds "a,b," and the last comma is removed, giving
        // "a,b". With nothing checked, the result is an empty string.
        if (!TextUtils.isEmpty(uuID.toString())) {
            uuID.deleteCharAt(uuID.length() - 1);
        }
        return uuID.toString();
    }

    public interface HasCheckBox {
        void onListenerHasCheckBox(boolean isCheck);
    }
}
