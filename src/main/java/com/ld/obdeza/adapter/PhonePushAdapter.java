/*
 * Binds device records to rows of a list that tracks pushing an app or a file to each device, with
 * a checkbox per row and load-more support. convert builds the label, then a second line whose
 * content depends on listType: remaining time or a root enabled/disabled state. It also sets the
 * push button and status text from pushType and pushStatus. Selection lives in each record's
 * isSelected flag; toggleSelection and selectAll change that flag and refresh the affected rows,
 * and getSelectedRecords reads it back.
 */
package com.ld.obdeza.adapter;

import util.RemainTimeFormatter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.utils.CommonUtils;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import config.Constants;

public class PhonePushAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Fixed at construction and read on every bind to choose what the time line shows.
     */
    public int listType;

    public PhonePushAdapter(int listType) {
        super(R.layout.item_phone_push);
        this.listType = listType;
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // Writes the record's current index in the data onto the bean, refreshed each time the row
        // is bound.
        item.position = getItemPosition(item);
        ImageView ivIcon = helper.getView(R.id.type);
        CommonUtils.setIconByCardType(item.cardType, ivIcon);
        String note = item.note;
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = getContext().getString(R.string.common_my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }
        helper.setText(R.id.name, note);
        // Either remaining-time constant shows the end label followed by the RemainTimeFormatter
        // output. Any other listType delegates to bindTimeView, which shows the root state
        // instead.
        if (listType == Constants.REMAIN_TIME_TYPE || listType == Constants.REMAIN_TIME_TYPE_ALT) {
            helper.setText(R.id.time, getContext().getString(R.string.common_device_time_end) + " " + RemainTimeFormatter.format(item.remainTime, getContext()));
        } else {
            bindTimeView(helper, item);
        }
        helper.setText(R.id.device_id, "ID " + item.deviceId);
        RTextView pushView = helper.getView(R.id.push);
        TextView pushStateView = helper.getView(R.id.install_status);
        // Status 0 hides the status text. Every other value shows it, including values the
        // switches below do not handle.
        if (item.pushStatus == 0) {
            pushStateView.setVisibility(View.GONE);
        } else {
            pushStateView.setVisibility(View.VISIBLE);
        }
        // pushType 0 is an app install, anything else a file push
        if (item.pushType == 0) {
            // Only statuses 1 to 4 are handled. Any other value leaves the button text, status
            // text and colors from the view's previous binding, since nothing is reset beforehand.
            switch (item.pushStatus) {
                // Status 1 shows the install action with an empty status text. Cases 1 to 3 all
                // pass common_222222 as the first helper color; only case 4 changes it to white.
                case 1:
                    pushView.setText(getContext().getString(R.string.common_install));
                    pushStateView.setText("");
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.common_222222));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_46CDFE));
                    break;
                // Status 2 shows installing text on both the status line and the button.
                case 2:
                    pushStateView.setText(getContext().getString(R.string.common_installing2));
                    pushStateView.setTextColor(getContext().getResources().getColor(R.color.common_BEBEBE));
                    pushView.setText(getContext().getString(R.string.common_installing1));
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.common_222222));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_46CDFE));
                    break;
                // Status 3 turns the button into an open action and shows install success on the
                // status line.
                case 3:
                    pushView.setText(getContext().getString(R.string.common_open));
                    pushStateView.setText(getContext().getString(R.string.common_install_succeed));
                    pushStateView.setTextColor(getContext().getResources().getColor(R.color.common_gre));
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.common_222222));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_E1E1E1));
                    break;
                // Status 4 puts the retry text on both the status line and the button.
                case 4:
                    pushStateView.setText(getContext().getString(R.string.common_retry));
                    pushStateView.setTextColor(getContext().getResources().getColor(R.color.common_text_red));
                    pushView.setText(getContext().getString(R.string.common_retry));
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.white));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_FF6600));
                    break;
            }
        } else {
            // Mirrors the install switch, using push, pushing, view and retry texts with the same
            // color pairs per status.
            switch (item.pushStatus) {
                case 1:
                    pushView.setText(getContext().getString(R.string.common_push));
                    pushStateView.setText("");
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.common_222222));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_46CDFE));
                    break;
                case 2:
                    pushView.setText(getContext().getString(R.string.common_pushing1));
                    pushStateView.setText(getContext().getString(R.string.common_pushing1));
                    pushStateView.setTextColor(getContext().getResources().getColor(R.color.common_BEBEBE));
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.common_222222));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_46CDFE));
                    break;
                case 3:
                    pushView.setText(getContext().getString(R.string.common_view));
                    pushStateView.setText(getContext().getString(R.string.common_push_succeed));
                    pushStateView.setTextColor(getContext().getResources().getColor(R.color.common_gre));
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.common_222222));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_E1E1E1));
                    break;
                case 4:
                    pushView.setText(getContext().getString(R.string.common_retry));
                    pushStateView.setText(getContext().getString(R.string.common_retry));
                    pushStateView.setTextColor(getContext().getResources().getColor(R.color.common_text_red));
                    pushView.getHelper().A(getContext().getResources().getColor(R.color.white));
                    pushView.getHelper().c(getContext().getResources().getColor(R.color.common_FF6600));
                    break;
            }
        }
        // Reads selection from the record on every bind, so the checkbox follows toggleSelection
        // and selectAll after each refresh.
        CheckBox checkBox = helper.getView(R.id.cb_button);
        checkBox.setChecked(item.isSelected());
        // Hides the divider only on the last row. For example, with 5 items, index 4 equals 5 - 1
        // and the line is gone.
        helper.setGone(R.id.view_line, getItemPosition(item) == (getData().size() - 1));
    }


    private void bindTimeView(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // root is compared with null, so it is a boxed value. Null hides the time line; 1 shows
        // the enable text in common_00AC47, and any other value shows the disable text in
        // common_212121.
        if (item.root == null) {
            helper.setVisible(R.id.time, false);
        } else {
            helper.setVisible(R.id.time, true);
            helper.setText(R.id.time, item.root == 1 ? getContext().getString(R.string.common_Enable_2) : getContext().getString(R.string.common_Disable_2));
            helper.setTextColor(R.id.time, item.root == 1 ? getContext().getResources().getColor(R.color.common_00AC47) : getContext().getResources().getColor(R.color.common_212121));
        }
    }


    /**
     * Returns a new list of the records whose isSelected is set, in adapter order. An empty
     * adapter yields an empty list.
     */
    public List<PhoneRsp.RecordsBean> getSelectedRecords() {
        List<PhoneRsp.RecordsBean> selectedRecords = new ArrayList<>();
        List<PhoneRsp.RecordsBean> data = getData();
        if (data.size() <= 0) {
            return selectedRecords;
        }
        for (PhoneRsp.RecordsBean pc : data) {
            if (pc.isSelected) {
                selectedRecords.add(pc);
            }
        }
        return selectedRecords;
    }


    public void toggleSelection(int position) {
        List<PhoneRsp.RecordsBean> data = getData();
        // Ignores positions at or past the end. For example, with 3 items, position 3 returns
        // without change.
        if (data.size() <= position) {
            return;
        }
        PhoneRsp.RecordsBean phone = data.get(position);
        if (phone == null) {
            return;
        }
        // Flips the flag in place, then redraws only that row so its checkbox updates.
        phone.isSelected = !phone.isSelected;
        notifyItemChanged(position);
    }

    /**
     * Sets every non-null record to the same selection state. It does nothing when the data is
     * empty.
     */
    public void selectAll(boolean isSelected) {
        List<PhoneRsp.RecordsBean> data = getData();
        if (data.size() <= 0) {
            return;
        }
        for (PhoneRsp.RecordsBean pc : data) {
            if (pc != null) {
                pc.isSelected = isSelected;
            }
        }
        // A full refresh is needed because every row's checkbox may have changed.
        notifyDataSetChanged();
    }
}
