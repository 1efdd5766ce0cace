/*
 * Binds rows of an upload list: each UploadFileInfo shows its name, size, an icon chosen by type
 * and a progress button tinted by the current drive type. Rows are matched by file path.
 * updateProgress stores the new value on matching items and posts a payload. The payload-aware
 * convert overload handles that payload by redrawing only the progress button. The notify methods
 * remove the first row whose path matches.
 */
package com.ld.cloud.sdk.drive.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileType;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;
import com.ld.cloud.sdk.drive.view.DriveDownloadProgressButton;

import app.drive.util.FileTypes;
import app.drive.util.ImageLoader;
import obdeza.util.FileSizeFormatter;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public final class TransmitFileAdapter extends BaseQuickAdapter<UploadFileInfo, BaseViewHolder> {
    /**
     * Payload tag that updateProgress passes to notifyItemChanged and that the payload convert
     * overload checks for, so both must use this same string.
     */
    public final String UPDATE_DOWNLOADING_PROGRESS = "update_downloading_progress";
    @Nullable
    public final List<UploadFileInfo> list;

    public TransmitFileAdapter(@Nullable List<UploadFileInfo> list) {
        super(R.layout.drive_transmit_upload, list);
        this.list = list;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull UploadFileInfo item) {
        holder.setText(R.id.name, item.getName()).setText(R.id.size, item.getSsize());
        // Stores the bound row index on the item itself; it is rewritten on each full bind, so it
        // is only as fresh as the last bind.
        item.position = holder.getLayoutPosition();
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        // APK items load their icon from iconPath, with the xapk icon passed as the default
        // resource.
        if (item.getUploadFileType() == UploadFileType.APK) {

            ImageLoader.INSTANCE.loadUrl(getContext(), item.getIconPath(), R.mipmap.upload_xapk_icon, icon);

            holder.setGone(R.id.name, false);
            // With a version, size and version are merged into one line, the formatted size then "
            // | " then the version, and the plain size view is hidden; without a version the plain
            // size shows instead.
            if (!TextUtils.isEmpty(item.getVersion())) {
                holder.setText(R.id.version, FileSizeFormatter.INSTANCE.formatSize(item.getSize()) + " | " + item.getVersion());
                holder.setGone(R.id.version, false);
                holder.setGone(R.id.size, true);
            } else {
                holder.setGone(R.id.version, true);
                holder.setGone(R.id.size, false);
            }
            if (!TextUtils.isEmpty(item.getPackageName())) {
                holder.setText(R.id.package_name, item.getPackageName());
                holder.setGone(R.id.package_name, false);
            } else {
                holder.setGone(R.id.package_name, true);
            }

        } else {
            // Views are reset first because holders are reused from APK rows; size ends up
            // visible, since the later call overrides the earlier hide.
            holder.setGone(R.id.version, true);
            holder.setGone(R.id.size, true);
            holder.setGone(R.id.package_name, true);
            holder.setGone(R.id.name, false);
            holder.setGone(R.id.size, false);
            if (item.getUploadFileType() == UploadFileType.FILE) {
                // Generic files pick an icon by path: xapk paths are checked first, then archive
                // paths, and anything else gets the generic file icon.
                if (FileTypes.isXapkPath(item.getPath())) {
                    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.upload_xapk_icon));
                } else if (FileTypes.isArchivePath(item.getPath())) {

                    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.upload_video));
                } else {
                    icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.upload_file));
                }

            } else if (item.getUploadFileType() == UploadFileType.PICTURE) {
                // Pictures show a thumbnail of the file itself; Glide uses the picture icon when
                // the path is null or loading fails.
                Glide.with(getContext())
                        .load(item.getPath())
                        .fallback(R.mipmap.upload_picture)
                        .error(R.mipmap.upload_picture)
                        .into(icon);
            }
        }
        DriveDownloadProgressButton pro = holder.getView(R.id.progress);
        pro.setState(2);
        pro.setProgress(item.getDownLoadingProgress());
        // Both colours passed to setColor depend on the drive type: LD_XD_CLOUD gets one resource
        // pair and every other type gets the other.
        pro.setColor(ContextCompat.getColor(getContext(), LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD ? R.color.drive_4D46CDFE : R.color.drive_4DFFCC00), ContextCompat.getColor(getContext(), LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD ? R.color.drive_9946CDFE : R.color.drive_99FFCC00));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull UploadFileInfo item, @NonNull List<?> payloads) {
        // With no payloads, the base implementation decides how to bind.
        if (!payloads.isEmpty()) {
            // Each payload is handled on its own. The progress tag redraws only the progress
            // button, reading the value from getData() at the holder's adapter position. Any other
            // payload, including one whose text is empty, is passed to the base overload once per
            // such payload.
            for (Object payload : payloads) {
                if (!TextUtils.isEmpty(payload.toString())) {
                    // progress-only payload: refresh just the progress button
                    if (Objects.equals(payload, UPDATE_DOWNLOADING_PROGRESS)) {
                        DriveDownloadProgressButton pro = holder.getView(R.id.progress);
                        pro.setState(2);
                        pro.setProgress(getData().get(holder.getAdapterPosition()).getDownLoadingProgress());
                        continue;
                    }
                }
                super.convert(holder, item, payloads);
            }
        } else {
            super.convert(holder, item, payloads);
        }
    }

    @Nullable
    public final List<UploadFileInfo> getList() {
        return list;
    }

    /**
     * Removes only the first row whose non-null path equals info's path. The loop must break after
     * removing, because the cached size and later indexes are stale after that. An info whose path
     * is null matches nothing.
     */
    public final void notifyUploadFailed(@Nullable UploadFileInfo info) {
        if (info == null) return;
        for (int i = 0, size = getData().size(); i < size; i++) {
            UploadFileInfo uploadFileInfo = getData().get(i);
            if (uploadFileInfo.getPath() != null && Objects.equals(uploadFileInfo.getPath(), info.getPath())) {
                getData().remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Same path match and single removal as notifyUploadFailed.
     */
    public final void notifyUploadSuccess(@Nullable UploadFileInfo info) {
        if (info == null) return;
        for (int i = 0, size = getData().size(); i < size; i++) {
            UploadFileInfo uploadFileInfo = getData().get(i);
            if (uploadFileInfo.getPath() != null && Objects.equals(uploadFileInfo.getPath(), info.getPath())) {
                getData().remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public final void clear() {
    }

    /**
     * Variant that takes a path string instead of an item; a null tag does nothing.
     */
    public final void notifyUploadSuccess(@Nullable String tag) {
        if (tag == null) return;
        for (int i = 0, size = getData().size(); i < size; i++) {
            UploadFileInfo uploadFileInfo = getData().get(i);
            if (uploadFileInfo.getPath() != null && Objects.equals(uploadFileInfo.getPath(), tag)) {
                getData().remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Unlike the removal methods, this keeps scanning, so every row with that path gets the new
     * progress and its own partial refresh. The list is not modified, so the cached size stays
     * valid. A null or empty tag is ignored.
     */
    public final void updateProgress(@NonNull String tag, int progress) {
        if (TextUtils.isEmpty(tag)) return;
        for (int i = 0, size = getData().size(); i < size; i++) {
            UploadFileInfo uploadFileInfo = getData().get(i);
            if (!Objects.equals(tag, uploadFileInfo.getPath())) continue;
            uploadFileInfo.setDownLoadingProgress(progress);
            notifyItemChanged(i, UPDATE_DOWNLOADING_PROGRESS);
        }
    }
}
