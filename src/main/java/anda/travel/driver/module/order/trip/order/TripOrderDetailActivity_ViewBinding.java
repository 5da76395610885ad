/*
 * Binds the activity's view fields to views in a layout and wires five clickable views to its
 * onViewClicked. The constructor finds each required view by id, casts it to the field's type and
 * keeps the clickable ones so unbind can detach them. unbind nulls every field and listener. A
 * second unbind call throws IllegalStateException.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.R;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.view.HeadView;
import anda.travel.view.TextViewPlus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripOrderDetailActivity_ViewBinding<T extends TripOrderDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the four view
   * fields below.
   */
  private View phoneView;

  private View cancelRuleView;

  private View customerView;

  private View complaintsView;

  private View navigateView;

  public TripOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found with a message naming both the field and
    // the method, then cast to the field type, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in the error message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    phoneView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs onViewClicked once. All five listeners call the same
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tv_status_notice, "field 'mTvStatusNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_rule, "field 'mTvCancelRule' and method 'onViewClicked'");
    target.mTvCancelRule = Utils.castView(view, R.id.tv_cancel_rule, "field 'mTvCancelRule'", TextView.class);
    cancelRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
    target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaints, "field 'mTvComplaints' and method 'onViewClicked'");
    target.mTvComplaints = Utils.castView(view, R.id.tv_complaints, "field 'mTvComplaints'", TextView.class);
    complaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMore1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'mTvMore1'", TextViewPlus.class);
    target.mTvMore2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'mTvMore2'", TextViewPlus.class);
    target.layout_more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layout_more'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_navigate, "field 'mIvNavigate' and method 'onViewClicked'");
    target.mIvNavigate = Utils.castView(view, R.id.iv_navigate, "field 'mIvNavigate'", ImageView.class);
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last means a second call fails here rather than reaching view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvTime = null;
    target.mIvAvatar = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mLayoutInfo = null;
    target.mIvPhone = null;
    target.mTvStatus = null;
    target.mTvStatusNotice = null;
    target.mTvCancelRule = null;
    target.mTvCustomer = null;
    target.mTvComplaints = null;
    target.mTvMore1 = null;
    target.mTvMore2 = null;
    target.layout_more = null;
    target.mIvNavigate = null;
    target.tvPrice = null;

    // Removing the listeners means the views no longer hold the activity through the listener
    // instances.
    phoneView.setOnClickListener(null);
    phoneView = null;
    cancelRuleView.setOnClickListener(null);
    cancelRuleView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    complaintsView.setOnClickListener(null);
    complaintsView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;

    this.target = null;
  }
}
