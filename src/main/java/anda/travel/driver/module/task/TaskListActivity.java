/*
 * Lists the driver's tasks: onCreate titles the header, sets an anonymous SuperAdapter that shows
 * each task's name and status, opens TaskDetailActivity on a tap, and loads the tasks once from
 * the user repository. The result replaces the adapter's items and shows the empty label only for
 * an empty list; a failure shows a network-error toast.
 */
package anda.travel.driver.module.task;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.TaskEntity;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * The driver's tasks; a row opens its detail.
 */
public class TaskListActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        mHeadView.setTitle(R.string.task_title);
        // Starts with an empty list; rows appear only once reqTasks answers.
        SuperAdapter<TaskEntity> adapter = new SuperAdapter<TaskEntity>(this, new ArrayList<>(), R.layout.item_task) {
            @Override
            public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TaskEntity item) {
                // setText returns the holder, so both fields are set in one chain.
                holder.setText(R.id.tv_name, item.name).setText(R.id.tv_status, item.status);
            }
        };
        // The tapped TaskEntity is passed whole to the detail screen.
        adapter.setOnItemClickListener((position, view, task) -> TaskDetailActivity.start(this, task));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Loaded once per creation of the activity; coming back from a detail does not reload.
        Application.getAppComponent().userRepository().reqTasks()
                .compose(RxUtil.applySchedulers())
                .subscribe(tasks -> {
                    adapter.replaceAll(tasks);
                    mTvEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> ToastUtil.getInstance().showToast(R.string.network_error));
    }
}
