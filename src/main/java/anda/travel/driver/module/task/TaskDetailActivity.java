/*
 * Shows one task passed in the intent as a Parcelable under "TASK": start puts it there, and
 * onCreate reads it back and fills each field, with the progress bar scaled to the task's target.
 */
package anda.travel.driver.module.task;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.TaskEntity;
import anda.travel.driver.util.TimeUtils;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One task: its name, status, progress, period, requirement, award and description.
 */
public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_require)
    TextView mTvRequire;
    @BindView(R.id.tv_award)
    TextView mTvAward;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;

    public static void start(Context context, TaskEntity task) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        // TaskEntity travels as a Parcelable; onCreate reads it back with the same key.
        intent.putExtra("TASK", task);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        mHeadView.setTitle(R.string.task_detail_title);
        // Not checked for null, so the activity has to be started through start.
        TaskEntity task = getIntent().getParcelableExtra("TASK");
        mTvName.setText(task.name);
        mTvStatus.setText(task.status);
        // Max is set before progress so that finished is measured against target: 3 of 10 fills
        // the bar 30 percent, and ProgressBar caps progress at max.
        mProgressBar.setMax(task.target);
        mProgressBar.setProgress(task.finished);
        mTvProgress.setText(getString(R.string.task_progress, task.finished, task.target));
        // The date and time rows format the same start and end times, with TimeUtils style 0 and
        // style 3 respectively.
        mTvDate.setText(getString(R.string.task_period, TimeUtils.format(task.startTime, 0), TimeUtils.format(task.endTime, 0)));
        mTvTime.setText(getString(R.string.task_period, TimeUtils.format(task.startTime, 3), TimeUtils.format(task.endTime, 3)));
        // The requirement line repeats the target number used as the bar's maximum.
        mTvRequire.setText(getString(R.string.task_require, task.target));
        mTvAward.setText(task.award);
        mTvDescribe.setText(task.describe);
    }
}
