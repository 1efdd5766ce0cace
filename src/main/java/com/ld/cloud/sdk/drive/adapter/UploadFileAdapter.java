/*
 * Binds rows of a file picker. Directories show a folder icon and no check box. Files show a check
 * box whose state comes from the view model's selection map, keyed by path. Binding writes that
 * selection back onto the item's check flag, so the map decides what is checked.
 */
package com.ld.cloud.sdk.drive.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;
import com.ld.cloud.sdk.drive.viewmodel.UploadFileViewModel;

import java.util.List;

public final class UploadFileAdapter extends BaseQuickAdapter<UploadFileInfo, BaseViewHolder> {
    @Nullable
    public final List<UploadFileInfo> list;
    @NonNull
    public final UploadFileViewModel uploadFileViewModel;

    public UploadFileAdapter(@Nullable List<UploadFileInfo> list, @NonNull UploadFileViewModel uploadFileViewModel) {
        super(R.layout.drive_yun_file, list);
        this.list = list;
        this.uploadFileViewModel = uploadFileViewModel;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull UploadFileInfo item) {
        ImageView ivFileIcon = (ImageView) holder.getView(R.id.file_icon);
        ImageView ivCheck = (ImageView) holder.getView(R.id.check);
        // Only files can be selected, so the check box is hidden for directories.
        ivCheck.setVisibility(item.isDirectory() ? View.GONE : View.VISIBLE);
        ivFileIcon.setImageResource(item.isDirectory() ? R.mipmap.ic_yun_files : R.mipmap.ic_yun_file);
        int resId;
        // Whether mSelectMap contains the path decides the checked state. The selected drawable
        // varies with drive type, and any type other than the two named cases uses the app
        // drawable.
        if (uploadFileViewModel.getMSelectMap().containsKey(item.getPath())) {
            item.setCheck(true);
            LDDriveType type = LDApi.Companion.getInstance().getLdDriveType();
            switch (type) {
                case LD_XD_CLOUD:
                    resId = R.drawable.radio_sel_xd;
                    break;
                case LD_CLOUD:
                    resId = R.drawable.radio_sel_cloud;
                    break;
                default:
                    resId = R.drawable.radio_sel_yun_app;
                    break;
            }
        } else {
            // Clearing the flag here means an item dropped from the map reads as unchecked after
            // its next bind.
            item.setCheck(false);
            resId = R.drawable.radio_nor_common;
        }
        ivCheck.setImageResource(resId);
        holder.setText(R.id.fileName, item.getFileName());
    }

    @Nullable
    public final List<UploadFileInfo> getList() {
        return list;
    }

    @NonNull
    public final UploadFileViewModel getUploadFileViewModel() {
        return uploadFileViewModel;
    }
}
