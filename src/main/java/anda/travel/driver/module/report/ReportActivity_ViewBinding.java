/*
 * Binds ReportActivity's header, two report text views and notice text view to views found in the
 * source by id. Clicks on the two report views are sent to target.onViewClicked through debouncing
 * listeners. Those two views are kept in fields so unbind can detach their listeners. unbind
 * clears the target's fields and may run only once.
 */
package anda.travel.driver.module.report;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners; unbind sets both to null.
   */
  private View reportAllView;
  private View reportSpecialView;

  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so the layout must contain every bound id.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    View tvReportAllView = Utils.findRequiredView(source, R.id.tv_report_all, "field 'mTvReportAll' and method 'onViewClicked'");
    target.mTvReportAll = Utils.castView(tvReportAllView, R.id.tv_report_all, "field 'mTvReportAll'", TextView.class);
    reportAllView = tvReportAllView;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start
    // onViewClicked twice.
    tvReportAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both report views share this handler; the target receives the clicked view and must tell
        // the two apart itself.
        target.onViewClicked(clickedView);
      }
    });
    View tvReportSpecialView = Utils.findRequiredView(source, R.id.tv_report_special, "field 'mTvReportSpecial' and method 'onViewClicked'");
    target.mTvReportSpecial = Utils.castView(tvReportSpecialView, R.id.tv_report_special, "field 'mTvReportSpecial'", TextView.class);
    reportSpecialView = tvReportSpecialView;
    tvReportSpecialView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvReportAll = null;
    target.mTvReportSpecial = null;
    target.mTvNotice = null;


    // Detaching the listener releases the anonymous class, which captures target, before the view
    // reference is dropped.
    reportAllView.setOnClickListener(null);
    reportAllView = null;
    reportSpecialView.setOnClickListener(null);
    reportSpecialView = null;

    this.target = null;
  }
}
