/*
 * Binds cloud-drive file records to list rows and tracks per-row selection for a delete mode.
 * convert() picks the icon, labels and action-button text from each record's fileType and btState,
 * then lets cloudDiskShowType choose between a checkbox and the action button. The isCheck flag on
 * each record is the shared selection state: changeStatus and selectOrUnSelectAll write it and
 * refresh rows, convert draws it, and getSelectCloudDisk reads it back. A status of 2 is applied
 * last in convert, so it overrides the button styling chosen earlier.
 */
package com.ld.cloud.sdk.drive.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.CloudDiskShowType
import com.ld.cloud.sdk.base.bean.MineFileRecord
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.R
import com.ruffian.library.widget.RTextView
import com.bumptech.glide.Glide
import app.ui.DimensionUtils
import obdeza.util.FileSizeFormatter
import app.ui2.getString
import app.drive.util.ImageLoader
import app.drive.util.ThemeColors

class CloudDiskAdapter(val list: MutableList<MineFileRecord>?) :
    BaseQuickAdapter<MineFileRecord, BaseViewHolder>(R.layout.drive_item_cloud_disk, list) {
    /**
     * Assigning this does not refresh rows by itself, so the caller must notify the adapter for
     * rows on screen to switch between checkbox and action button.
     */
    var cloudDiskShowType: CloudDiskShowType = CloudDiskShowType.SHOW_CLOUD_DISK

    /**
     * Flips one record's selection and rebinds only that row; positions at or beyond the data size
     * are ignored.
     */
    fun changeStatus(position: Int) {
        if (data.size > position) {
            val item = data[position]
            item.isCheck = !item.isCheck
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MineFileRecord) {
        // Hides the divider only for the row whose item position is the last index, so the final
        // row has no separator.
        holder.setGone(R.id.view_line, getItemPosition(item) == data.size - 1)
        val icon = holder.getView<ImageView>(R.id.icon)
        // A null size is shown as zero bytes rather than failing the formatter.
        val size = item.size ?: 0L
        holder.setText(R.id.size, FileSizeFormatter.INSTANCE.formatSize(size))
        val control = holder.getView<RTextView>(R.id.btn_control)
        // For fileType 1 or 4 the version line carries the size, and the separate size label is
        // hidden.
        if (item.fileType == 1 || item.fileType == 4) {
            if (item.fileType == 1) {
                // Type 1 loads the record's icon URL with a fallback drawable; type 4 always shows
                // the fixed drawable.
                ImageLoader.INSTANCE.loadUrl(context, item.icon, R.mipmap.upload_xapk_icon, icon)
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.upload_xapk_icon))
            }
            holder.setText(R.id.name, item.appName)
            holder.setText(
                R.id.version,
                if (item.version.isNullOrEmpty()) FileSizeFormatter.INSTANCE.formatSize(size) else FileSizeFormatter.INSTANCE.formatSize(
                    size
                ) + " | " + item.version
            )
            holder.setGone(R.id.size, true)
            holder.setText(R.id.package_name, item.packageName)
            holder.setGone(R.id.version, false)
            holder.setGone(R.id.package_name, item.packageName.isNullOrEmpty())
            // Button colours depend on btState here, while the other file-type branch uses fixed
            // accent colours.
            control.helper.setBackgroundColorNormal(ThemeColors.INSTANCE.getTintColor(item.btState))
            control.helper.setTextColorNormal(ThemeColors.INSTANCE.getTextColor(item.btState))
            control.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.drive_white))
            // btState 0 and 1 share the same label; any value outside 0 to 5 leaves whatever text
            // the recycled view already had.
            when (item.btState) {
                0, 1 -> {
                    control.text = getString(
                        context, R.string.drive_install
                    )
                }

                2 -> {
                    control.text = getString(
                        context, R.string.drive_installing1
                    )
                }

                3 -> {
                    control.text = getString(
                        context, R.string.drive_open
                    )
                }

                4 -> {
                    control.text = getString(
                        context, R.string.drive_retry
                    )
                }

                5 -> {
                    control.text = getString(
                        context, R.string.drive_install_time_out
                    )
                }
            }
        } else if (item.fileType == 2 || item.fileType == 3 || item.fileType == 5) {
            // Falls back to the md5 when the record has no file name.
            holder.setText(R.id.name, item.fileName ?: item.md5)
            if (item.fileType == 2) {
                // Type 2 is loaded from the record's path with the same drawable as placeholder,
                // error and null fallback.
                Glide.with(context).load(item.path).placeholder(R.mipmap.upload_picture)
                    .error(R.mipmap.upload_picture).fallback(R.mipmap.upload_picture).into(icon)
            } else if (item.fileType == 3) {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.upload_file
                    )
                )
            } else if (item.fileType == 5) {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.mipmap.upload_video
                    )
                )
            }
            control.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.drive_white))
            control.helper.setTextColorNormal(ThemeColors.INSTANCE.getAccentColor())
            control.helper.setBorderColorNormal(ThemeColors.INSTANCE.getAccentColor())
            // Same btState values as the branch above, mapped to push-related labels instead of
            // install labels.
            when (item.btState) {
                0, 1 -> {
                    control.text = getString(
                        context, R.string.drive_upload_push
                    )
                }

                2 -> {
                    control.text = getString(
                        context, R.string.drive_pushing
                    )
                }

                3 -> {
                    control.text = getString(
                        context, R.string.drive_open
                    )
                }

                4 -> {
                    control.text = getString(
                        context, R.string.drive_retry
                    )
                }

                5 -> {
                    control.text = getString(
                        context, R.string.drive_push_time_out
                    )
                }
            }
            holder.setGone(R.id.version, true)
            holder.setGone(R.id.package_name, true)
            holder.setGone(R.id.size, false)
        }
        val cbButton = holder.getView<ImageView>(R.id.cb_button)
        // In delete mode the checkbox replaces the action button; otherwise the checkbox is
        // hidden.
        if (cloudDiskShowType == CloudDiskShowType.DELETE_CLOUD_DISK) {
            holder.setGone(R.id.cb_button, false)
            holder.setGone(R.id.btn_control, true)
            val icon2nd: Int = if (item.isCheck) {
                // The selected-state drawable depends on the current drive type from LDApi; any
                // type other than the two named ones uses the third drawable.
                when (LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_XD_CLOUD -> {
                        R.drawable.radio_sel_xd
                    }

                    LDDriveType.LD_CLOUD -> {
                        R.drawable.radio_sel_cloud
                    }

                    else -> {

                        R.drawable.radio_sel_yun_app
                    }
                }
            } else {
                R.drawable.radio_nor_common
            }
            cbButton.setImageResource(icon2nd)
        } else {
            holder.setGone(R.id.cb_button, true)
            holder.setGone(R.id.btn_control, false)
            val name = holder.getView<TextView>(R.id.name)
            // The name width is fixed at 150dp only when the view sits in a LinearLayout; other
            // parents keep their own width.
            if (name.layoutParams is LinearLayout.LayoutParams) {
                val params = name.layoutParams as LinearLayout.LayoutParams
                params.width = DimensionUtils.dpToPx(150f).toInt()//设置宽度
                name.layoutParams = params
            }
        }
        // Runs after all branches, so a status of 2 replaces the text and colours set above
        // regardless of btState.
        if (item.status != null && item.status == 2) {
            control.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.drive_white))
            control.helper.setTextColorNormal(ContextCompat.getColor(context, R.color.drive_ff0000))
            control.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.drive_ff0000))
            control.text = getString(
                context, R.string.drive_file_exception
            )
        }
    }

    /**
     * Works on the passed list, not the adapter data; null or empty input gives an empty string.
     */
    fun getFileIdString(list: List<MineFileRecord>?): String {
        if (list == null || list.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for (fileInfo in list) {
            sb.append(fileInfo.id)
            sb.append(",")
        }
        val string = sb.toString()
        if (string.isEmpty()) {
            return ""
        }
        // Drops the trailing comma, e.g. ids 7 and 9 build "7,9," and return "7,9".
        return string.substring(0, string.length - 1)
    }

    /**
     * Returns a new list holding the checked records themselves, in adapter order.
     */
    fun getSelectCloudDisk(): MutableList<MineFileRecord> {
        val mutableList: MutableList<MineFileRecord> = ArrayList()
        for (mineFileRecord in this.data) {
            if (mineFileRecord.isCheck) {
                mutableList.add(mineFileRecord)
            }
        }
        return mutableList
    }

    /**
     * Sets every record to the same state and rebinds all rows so checkboxes redraw.
     */
    fun selectOrUnSelectAll(isSelectAll: Boolean) {
        for (mineFileRecord in this.data) {
            mineFileRecord.isCheck = isSelectAll
        }
        notifyDataSetChanged()
    }
}
