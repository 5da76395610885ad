/*
 * Sends the driver's report: the header is titled on create, and onViewClicked picks the report
 * type from the tapped view and shows either the server's message or an error in the notice text.
 */
package anda.travel.driver.module.report;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Sends the driver's report to the server: the whole trip, or a special case.
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_report_all)
    TextView mTvReportAll;
    @BindView(R.id.tv_report_special)
    TextView mTvReportSpecial;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must come before setTitle, which uses mHeadView.
        ButterKnife.bind(this);
        mHeadView.setTitle(R.string.report_title);
    }

    public void onViewClicked(View view) {
        // Any view other than tv_report_all sends "special".
        String type = view.getId() == R.id.tv_report_all ? "all" : "special";
        Application.getAppComponent().userRepository().report(type)
                .compose(RxUtil.applySchedulers())
                .subscribe(bean -> mTvNotice.setText(bean.getMsg()),
                        e -> mTvNotice.setText(e instanceof RequestError ? ((RequestError) e).getMsg() : getString(R.string.network_error)));
    }
}
