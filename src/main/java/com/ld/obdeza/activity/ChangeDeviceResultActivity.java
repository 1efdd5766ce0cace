/*
 * Shows the outcome of a device change: initParams reads a ChangeDeviceResultBean from the intent,
 * and initExtras builds the top bar, a header describing success or failure, and a list of failed
 * phones. The header and the list both read resultBean, so initParams must run first. The back
 * button, the header button and the bottom home button each go through finishWithResult, which
 * posts bus code 44 before closing. Setup itself posts codes 42 and 11 each time initExtras runs.
 */
package com.ld.obdeza.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.lib_base.ui.BaseActivity;
import com.ld.lib_common.bean.ChangeDeviceResultBean;
import com.ld.lib_common.ui.view.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.ChangeDeviceResultAdapter;
import com.ruffian.library.widget.RTextView;

import app.event.RxBus;

import java.util.List;

/**
 * @describe(描述)：换机结果
 */
@Route(path = "/module_discovery/change_result")
public class ChangeDeviceResultActivity extends BaseActivity {

    @BindView(R.id.rv_change_device_result)
    public RecyclerView rvChangeDeviceResult;
    @BindView(R.id.fl_change_device_result)
    public FrameLayout flChangeDeviceResult;
    @BindView(R.id.line_root_view)
    public LinearLayout lineRootView;
    @BindView(R.id.top_bar)
    public TopBarLayout topBar;
    /**
     * Null when the intent lacks "skip_key_data"; then the header keeps its layout defaults and
     * the list gets no data.
     */
    public ChangeDeviceResultBean resultBean;
    public ChangeDeviceResultAdapter adapter;
    @BindView(R.id.line_back_bottom)
    public LinearLayout lineBackBottom;

    @Override
    public int getLayoutId() {
        return R.layout.act_change_device_result;
    }

    public void initObserver() {

    }


    // BaseActivity sets the screen up through initExtras (after initParams), not initView.
    @Override
    public void initExtras(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.common_change_result)).setTextSize(18);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // Reuses an existing adapter, so a repeated initExtras keeps its data and header.
        if (adapter == null) {
            adapter = new ChangeDeviceResultAdapter();
        }
        // Passing the list's parent gives the header proper layout params, while attachToParent
        // false leaves placing it to the adapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.adapter_change_device_result_head_item, (ViewGroup) rvChangeDeviceResult.getParent(), false);
        TextView tvChangeMessage = headerView.findViewById(R.id.tv_change_message);
        View viewHeadLine = headerView.findViewById(R.id.view_head_line);
        TextView tvChangeDeviceFailedNumber = headerView.findViewById(R.id.tv_change_device_failed_number);
        TextView tvSameSetMealChangeOnce = headerView.findViewById(R.id.tv_same_set_meal_change_once);
        ImageView igNewCardType = headerView.findViewById(R.id.ig_new_card_type);
        View viewEmpty = headerView.findViewById(R.id.view_empty);
        RTextView toBottomCenter = headerView.findViewById(R.id.to_bottom_center);
        LinearLayout line_back_center = headerView.findViewById(R.id.line_back_center);
        ImageView icon = headerView.findViewById(R.id.icon);
        TextView tv_back_home_refresh = headerView.findViewById(R.id.tv_back_home_refresh);
        toBottomCenter.setOnClickListener(v -> finishWithResult());
        if (resultBean != null) {
            String message = resultBean.getMessage();
            List<?> failedPhoneList = resultBean.getFailedPhoneList();
            tvChangeMessage.setText(message);
            // && binds tighter than ||, so failure means a non-empty failed list or a non-zero
            // code. Example: code 0 with two failed phones fails; code 5 with an empty list also
            // fails.
            if (failedPhoneList != null && failedPhoneList.size() > 0 || resultBean.getCode() != 0) {
                tvChangeDeviceFailedNumber.setVisibility(View.VISIBLE);
                tvSameSetMealChangeOnce.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.GONE);
                line_back_center.setVisibility(View.GONE);
                lineBackBottom.setVisibility(View.VISIBLE);
                tv_back_home_refresh.setVisibility(View.GONE);
                icon.setImageResource(R.mipmap.ic_transfer_error);
                // Example: three failed phones give the fail text plus ": 3"; a non-zero code with
                // no failed phones uses the zero-size text instead.
                tvChangeDeviceFailedNumber.setText(failedPhoneList != null && failedPhoneList.size() > 0 ? getString(R.string.common_change_fail) + ": " + failedPhoneList.size() : getString(R.string.common_change_fail_size_zero));
            } else {
                // Success swaps the bottom back bar for the centered one and shows the refresh
                // hint.
                tvChangeDeviceFailedNumber.setVisibility(View.GONE);
                tvSameSetMealChangeOnce.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.VISIBLE);
                line_back_center.setVisibility(View.VISIBLE);
                lineBackBottom.setVisibility(View.GONE);
                tv_back_home_refresh.setVisibility(View.VISIBLE);
                icon.setImageResource(R.mipmap.ic_transfer_suc);
            }
        }


        // Prevents a second header when initExtras runs again on the same adapter.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        rvChangeDeviceResult.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvChangeDeviceResult.setAdapter(adapter);
        if (resultBean != null) {
            // Rows are the failed phones only; the header is separate, so a success with no
            // failures shows just the header.
            adapter.setNewData(resultBean.getFailedPhoneList());
        }

        RxBus.getInstance().send(42, 0);
        RxBus.getInstance().send(11, 1);
    }

    /**
     * Shared by every exit button so each one posts code 44 before the activity finishes.
     */
    private void finishWithResult() {
        RxBus.getInstance().send(44, 0);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        if (getIntent() != null) {
            resultBean = getIntent().getParcelableExtra("skip_key_data");
        }
    }

    @Nullable
    public View getTopBarView() {
        return topBar;
    }


    @OnClick(R.id.to_bottom_home)
    public void onViewClicked(View view) {
        // The binding wires only to_bottom_home to this method; the id check keeps any other
        // caller from closing the screen.
        if (view.getId() == R.id.to_bottom_home) {
            finishWithResult();
        }
    }
}
