package anda.travel.view.refreshview;

import anda.travel.adapter.SuperAdapter;

import android.content.Context;

import java.util.List;

/**
 * The adapter of an ExRefreshView: a refresh replaces the rows, a next page is appended.
 */
public abstract class RefreshAdapter<T> extends SuperAdapter<T> {

    public RefreshAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
