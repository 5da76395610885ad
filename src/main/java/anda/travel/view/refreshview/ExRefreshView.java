/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout. Pulling down calls the listener's
 * onRefresh, and scrolling down until the list can scroll no further calls onLoadMore. The caller
 * must set a RefreshListener before either gesture, and must call finishRefresh and finishLoadMore
 * when loading ends.
 */
package anda.travel.view.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that refreshes when pulled down and asks for more when scrolled to its end.
 */
public class ExRefreshView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private RefreshListener refreshListener;
    /**
     * Blocks repeated onLoadMore calls while a page loads; only finishLoadMore clears it.
     */
    private boolean loadingMore;

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public ExRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> refreshListener.onRefresh());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the list has reached its end.
                if (dy > 0 && !loadingMore && !view.canScrollVertically(1)) {
                    loadingMore = true;
                    refreshListener.onLoadMore();
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setAdapter(RefreshAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        // Until this is called, no further onLoadMore call is made.
        loadingMore = false;
    }
}
