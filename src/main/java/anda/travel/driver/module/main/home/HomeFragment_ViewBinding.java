/*
 * Binds a HomeFragment's five view fields to the views found by id in a given root view, then
 * clears them on unbind. The constructor must run once with the fragment's inflated layout before
 * those fields are used. unbind nulls the same five fields and drops the stored fragment, so the
 * binding can be cleared only once.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mFlMainDuty = Utils.findRequiredViewAsType(source, R.id.fl_main_duty, "field 'mFlMainDuty'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNotice = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutNotice = null;
    target.mFlMainDuty = null;

    // Dropping the reference means this binder no longer holds on to the fragment after unbinding.
    this.target = null;
  }
}
