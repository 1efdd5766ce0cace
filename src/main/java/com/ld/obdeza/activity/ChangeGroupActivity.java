/*
 * Lets the user move items to another group. initData loads groups through NewYunGroupViewModel
 * into ChangeGroupAdapter, and pull-to-refresh reloads them. Tapping a group opens a confirmation
 * dialog whose confirm button calls groupYunDevices with pageId and the group id. The move's
 * LiveData then calls handleChangeResult, which posts bus code 10 and closes the screen.
 */
package com.ld.obdeza.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ld.lib_base.ui.BaseActivity;
import com.ld.lib_common.bean.GroupRsps;
import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.network.observer.StateLiveData2;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.ChangeGroupAdapter;
import com.ld.obdeza.viewmodel.NewYunGroupViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.event.RxBus;

import java.util.Arrays;
import java.util.List;

/**
 * @describe(描述)：更改分组
 */
public class ChangeGroupActivity extends BaseActivity<NewYunGroupViewModel> {

    @BindView(R.id.top_bar)
    public TopBarLayout topBar;
    @BindView(R.id.rcy_change)
    public RecyclerView rcyChange;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Created in initExtras and filled by the group-list observer.
     */
    public ChangeGroupAdapter adapter;
    /**
     * From the intent extra "skip_key_page_id"; stays null when the extra is absent and is passed
     * as is to groupYunDevices.
     */
    public String pageId;

    @Override
    public int getLayoutId() {
        return R.layout.act_change_group;
    }

    @Override
    public void initListeners() {
        getMViewModel().getGroupListLiveData().observeState(this, new StateLiveData2.StateCallback<List<GroupRsps.DataBean>>() {
            @Override
            public void onSuccess(List<GroupRsps.DataBean> groupRsps) {
                // A null list leaves the rows already shown.
                if (groupRsps != null) {
                    adapter.setNewData(groupRsps);
                }
            }

            @Override
            public void onComplete() {
                // Ends the pull-to-refresh animation started by the refresh listener.
                refresh.finishRefresh();
            }
        });
        getMViewModel().getGroupYunDevicesLiveData().observeState(this, new StateLiveData2.StateCallback<Object>() {
            @Override
            public void onStart() {
                // Both callbacks pass code 0, so the activity posts code 10 and finishes as soon
                // as the move request starts.
                handleChangeResult(0, "");
            }

            @Override
            public void onSuccess(Object data) {
                handleChangeResult(0, "");
            }
        });
    }

    @Override
    public void initExtras(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.common_change_group));
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rcyChange.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangeGroupAdapter();
        rcyChange.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            GroupRsps.DataBean item = adapter.getData().get(i);
            // The check flag is set on the item itself before the dialog opens, and stays set if
            // the user cancels.
            item.check = true;
            // No dialog is shown once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            SelectDialog selectDialog = new SelectDialog();
            selectDialog.setTitle(getString(R.string.common_tip));
            selectDialog.setContentText(String.format(getString(R.string.common_content_change_group), item.getGroupName()));
            selectDialog.setRightText(getString(R.string.common_confirm));
            selectDialog.setLeftText(getString(R.string.common_cancel));
            selectDialog.setRightClickListener(v -> {
                // The result arrives through the getGroupYunDevicesLiveData observer set up in
                // initListeners.
                getMViewModel().groupYunDevices(pageId, item.getId());
            });
            selectDialog.show(getSupportFragmentManager(), getTAG());
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Reloads with the same empty argument as initData.
                    getMViewModel().groupList("");
            }
        });
    }

    @Override
    public void initData() {
        getMViewModel().groupList("");
    }

    @Override
    public void initParams() {

        if (getIntent() != null) {
            pageId = getIntent().getStringExtra("skip_key_page_id");
        }
    }

    public @Nullable
    View getTopBarView() {
        return topBar;
    }

    /**
     * Code 0 posts bus code 10 and finishes; any other code only shows the message as a toast.
     */
    public void handleChangeResult(int code, String message) {
        if (code == 0) {
            RxBus.getInstance().send(10, 0);
            finish();
        } else {
            showToast(message);
        }
    }

}
