/*
 * Feeds a RecyclerView from a list of items drawn with one row layout, with header views before
 * the rows and footer views after them. getItemViewType gives each header and footer its own
 * negative type, and onCreateViewHolder uses that type to find the view again. Every row gets type
 * 0 and a holder inflated from the layout. Row holders get their click listeners when they are
 * created, and each click goes through dispatch, which turns the holder's adapter position into a
 * data index.
 */
package anda.travel.adapter;

import anda.travel.adapter.internal.SuperViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout, with header and footer views around the rows. Positions
 * handed to onBind and to the click listeners are indexes into the data.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /**
     * Header types count down from here and footer types count down from TYPE_FOOTER, so header i
     * is -1000 - i and footer j is -2000 - j, while rows use 0.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    protected final Context mContext;
    protected List<T> mData;
    private final int mLayoutId;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Keyed by child view id and read only in onCreateViewHolder, so a listener added after rows
     * exist reaches only holders created later.
     */
    private final SparseArray<OnItemClickListener<T>> childClickListeners = new SparseArray<>();
    private OnItemClickListener<T> itemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T item);
    }

    public SuperAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * The rows become a copy of the given list.
     */
    public void replaceAll(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The given list becomes the adapter's data.
     */
    public void setAll(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * Listens to clicks on the view with the given id in every row.
     */
    public void setOnChildClickListener(int id, OnItemClickListener<T> listener) {
        childClickListeners.put(id, listener);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mData.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        // With 2 headers, 3 rows and 1 footer, position 5 gives footer 0 and type -2000, while
        // position 3 gives -2, which is a row of type 0.
        int footer = position - headers.size() - mData.size();
        return footer >= 0 ? TYPE_FOOTER - footer : 0;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types are checked first because they also lie below TYPE_HEADER; type -2001 maps
        // to footer 1.
        if (viewType <= TYPE_FOOTER) {
            return new SuperViewHolder(footers.get(TYPE_FOOTER - viewType));
        }
        if (viewType <= TYPE_HEADER) {
            return new SuperViewHolder(headers.get(TYPE_HEADER - viewType));
        }
        SuperViewHolder holder = new SuperViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        // The lambda reads itemClickListener when the click happens, so setOnItemClickListener
        // also takes effect for rows that already exist.
        holder.itemView.setOnClickListener(v -> dispatch(itemClickListener, holder, v));
        for (int i = 0; i < childClickListeners.size(); i++) {
            OnItemClickListener<T> listener = childClickListeners.valueAt(i);
            holder.setOnClickListener(childClickListeners.keyAt(i), v -> dispatch(listener, holder, v));
        }
        return holder;
    }

    private void dispatch(OnItemClickListener<T> listener, SuperViewHolder holder, View view) {
        // The position is read at click time, so a row that has moved since binding reports its
        // current index. A holder no longer in the list gives -1, which falls outside the data,
        // and the click is dropped.
        int position = holder.getAdapterPosition() - headers.size();
        if (listener != null && position >= 0 && position < mData.size()) {
            listener.onItemClick(position, view, mData.get(position));
        }
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        int index = position - headers.size();
        if (index >= 0 && index < mData.size()) {
            onBind(holder, holder.getItemViewType(), index, mData.get(index));
        }
    }
}
