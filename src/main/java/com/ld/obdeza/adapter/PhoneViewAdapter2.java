/*
 * Binds cloud-phone records to list cards. Each card shows either a guide image or a device with
 * its status, screenshot, name, remaining time, renew bubble and maintenance notice. convert casts
 * each item to PhoneRsp.RecordsBean and passes it to bindRecord, which sets every view's state on
 * each bind because holders are reused. onViewRecycled cancels the card's image load through
 * releaseImage. Sizes set through setCardSize and setImageSize are read only when a card is bound,
 * and the set of dismissed renew ids is shared by all cards for the adapter's lifetime.
 */
package com.ld.obdeza.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.t_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.utils.CardTypeUtils;
import com.ld.lib_common.utils.DensityUtils;
import com.ld.lib_common.utils.GroupUtils;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ScreenImageView;

import imageloader.ImageLoadCallback;
import imageloader.ImageLoader;

import java.util.HashSet;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 我的云机 适配器
 */
public class PhoneViewAdapter2 extends BaseDisposable {
    /**
     * Card size in pixels (267x476 dp converted by default), screenshot request size (50x50 by
     * default) and a 10 dp corner radius used by every image load.
     */
    private int mCenterWidthPx = AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), 267.0F),
            mCenterHeightPx = AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), 476.0F),
            mImageWidth = 50,
            mImageHeight = 50,
            mRadius = (int) DensityUtils.dp2px(10.0F);
    /**
     * Starts from the constructor argument.
     */
    private boolean mExpanded;
    // 记录被用户关闭（点 ✕）或续费过的设备 ID，本次 session 内不再显示续费入口
    private final Set<Integer> mDismissedRenewDeviceIds = new HashSet<>();

    /**
     * No refresh here: new sizes only reach cards that are bound afterwards.
     */
    public void setCardSize(int wPx, int hPx) {
        mCenterWidthPx = wPx;
        mCenterHeightPx = hPx;
    }

    /**
     * 设置展开状态，状态变化时刷新列表
     */
    public void setExpanded(boolean expanded) {
        // Refreshes only on a real change, so repeated calls with the same value do not rebind the
        // whole list.
        if (mExpanded == expanded) {
            return;
        }
        mExpanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item is assumed to be a RecordsBean; any other type fails the cast.
        bindRecord(baseViewHolder, (PhoneRsp.RecordsBean) o);

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Routing through releaseImage cancels the pending image load before the base class
        // recycles the holder.
        releaseImage((BaseViewHolder) holder);
    }

    public PhoneViewAdapter2(boolean isGroupContain) {
        super(R.layout.item_phone_view);
        this.mExpanded = isGroupContain;
        // Clicks on the bottom bar and the centre card go to the adapter's child-click listener
        // instead of the item click.
        addChildClickViewIds(R.id.rl_bottom, R.id.cv_center_content);
    }

    /**
     * 把单个卡片绑上云机数据
     */
    protected void bindRecord(BaseViewHolder baseViewHolder, PhoneRsp.RecordsBean mBean) {
        // Caches the position on the bean; the page counter below reads it.
        mBean.position = getItemPosition(mBean);

        ViewGroup centerView = baseViewHolder.getView(R.id.cv_center_content);
        ViewGroup.LayoutParams params = centerView.getLayoutParams();
        // The card is resized on every bind so that a reused holder picks up the latest
        // setCardSize values.
        params.width = mCenterWidthPx;
        params.height = mCenterHeightPx;
        centerView.setLayoutParams(params);
        TextView tvName = baseViewHolder.getView(R.id.name);

        ScreenImageView img = baseViewHolder.getView(R.id.img);
        ImageView ivCenter = baseViewHolder.getView(R.id.iv_center);
        TextView tipTv = baseViewHolder.getView(R.id.tip_title_tv);
        TextView tipSubTv = baseViewHolder.getView(R.id.tip_subtitle_tv);
        // Tags the image with position and device id; the guide flag tag is written in both
        // branches below, so a reused view never keeps a stale value.
        img.setTag(R.id.glide_key_id, getItemPosition(mBean));
        img.setTag(R.id.glide_key_device_id, mBean.deviceId);
        RelativeLayout rlBottom = baseViewHolder.getView(R.id.rl_bottom);
        // Hidden up front; only the future-maintenance check at the end can show it again.
        baseViewHolder.setGone(R.id.tv_future_maintain, true);
        TextView tvCount = baseViewHolder.getView(R.id.tv_count);
        String currentPageText = String.valueOf(mBean.position + 1);
        // Shows position+1 over one less than the item count, colouring only the current number:
        // position 0 of 5 items gives "1/4" with "1" in the dark colour.
        SpannableString sp = new SpannableString(currentPageText + "/" + (getItemCount() - 1));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(t_2.a(R.color.common_333333));
        sp.setSpan(colorSpan, 0, currentPageText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCount.setText(sp);
        View clRenew = baseViewHolder.getView(R.id.cl_renew);

        // A guide card hides all device views and returns early, so name, time, renew and
        // maintenance handling below are skipped.
        if (mBean.isGuide) {
            clRenew.setVisibility(View.GONE);
            img.setTag(R.id.glide_key_is_guide_id, true);
            baseViewHolder.setVisible(R.id.manage, false);
            tipTv.setVisibility(View.GONE);
            tipSubTv.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            ivCenter.setVisibility(View.GONE);
            ImageLoader.loadRoundImage(getContext(), img, R.drawable.ic_img_big_buy, mRadius);
            return;
        }
        img.setTag(R.id.glide_key_is_guide_id, false);
        baseViewHolder.setVisible(R.id.manage, true);
        rlBottom.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);

        // The status checks run in order and the first match wins. Each status hides the
        // screenshot with INVISIBLE, which keeps its layout space, and drops the stored background
        // so a stale frame is not shown later.
        if (mBean.isResetting()) {
            img.setVisibility(View.INVISIBLE);
            ivCenter.setVisibility(View.VISIBLE);
            ivCenter.setImageResource(R.mipmap.yun_phone_ic_restart);
            tipTv.setText(getContext().getString(R.string.common_device_reset_status));
            tipSubTv.setText(getContext().getString(R.string.common_device_reset_timeout_status));
            tipTv.setVisibility(View.VISIBLE);
            tipSubTv.setVisibility(View.VISIBLE);
            clearCachedBackground(mBean);
        } else if (mBean.isRestarting()) {
            img.setVisibility(View.INVISIBLE);
            ivCenter.setVisibility(View.VISIBLE);
            ivCenter.setImageResource(R.mipmap.yun_phone_ic_restart);
            tipTv.setText(getContext().getString(R.string.common_device_restart_status));
            tipSubTv.setText(getContext().getString(R.string.common_device_restart_timeout_status));
            tipTv.setVisibility(View.VISIBLE);
            tipSubTv.setVisibility(View.VISIBLE);
            clearCachedBackground(mBean);
        } else if (mBean.isDataRecovering()) {
            img.setVisibility(View.INVISIBLE);
            ivCenter.setVisibility(View.VISIBLE);
            ivCenter.setImageResource(R.mipmap.yun_phone_ic_restore);
            tipTv.setText(getContext().getString(R.string.common_device_optimize_status));
            tipSubTv.setText(getContext().getString(R.string.common_device_optimize_timeout_status));
            tipTv.setVisibility(View.VISIBLE);
            tipSubTv.setVisibility(View.VISIBLE);
            clearCachedBackground(mBean);
        } else if (mBean.isSysMaintaining()) {
            img.setVisibility(View.INVISIBLE);
            ivCenter.setVisibility(View.VISIBLE);
            ivCenter.setImageResource(R.mipmap.yun_phone_ic_maintain);
            tipTv.setText(getContext().getString(R.string.common_device_maintain_status));
            tipSubTv.setText(getContext().getString(R.string.common_device_notice_facebook_status));
            tipTv.setVisibility(View.VISIBLE);
            tipSubTv.setVisibility(View.VISIBLE);
            clearCachedBackground(mBean);
        } else if (mBean.isFaulting()) {
            img.setVisibility(View.INVISIBLE);
            ivCenter.setVisibility(View.VISIBLE);
            ivCenter.setImageResource(R.mipmap.yun_phone_ic_fault);
            tipTv.setText(getContext().getString(R.string.common_device_device_fail_notice_facebook_status));
            tipSubTv.setText(getContext().getString(R.string.common_device_device_fail_sub_notice_facebook_status));
            tipTv.setVisibility(View.VISIBLE);
            tipSubTv.setVisibility(View.VISIBLE);
            clearCachedBackground(mBean);
        } else {
            img.setVisibility(View.VISIBLE);
            ivCenter.setVisibility(View.GONE);
            tipTv.setVisibility(View.GONE);
            tipSubTv.setVisibility(View.GONE);
            // A missing bg is filled from i_2 under the key "<userId>_<deviceId>", the same key
            // clearCachedBackground uses.
            if (mBean.bg == null) {
                mBean.bg = i_2.a().b(account.AccountManager.getInstance().getUserId() + "_" + mBean.deviceId);
            }
            // 如果本地有缓存，则不显示加载状态，直接使用封面
            boolean hasCache = mBean.bg != null;
            if (!hasCache) {
                // With nothing stored, a placeholder drawable is shown before the live screenshot
                // is requested.
                ImageLoader.loadRoundDrawable(getContext(), R.drawable.bg_phone_error, img, mRadius);
            }
            if (hasCache) {
                // The live screenshot is requested once the stored cover finishes, whether it
                // loaded or failed, so a fresh image always follows.
                loadCachedCover(mBean.bg,mBean, img, true, new ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        // 缓存封面加载完成后，刷新云机画面
                        loadCloudImage(mBean, img, true, mCenterWidthPx, mCenterHeightPx, mImageWidth, mImageHeight);
                    }

                    @Override
                    public void onLoadFailed() {
                        loadCloudImage(mBean, img, true, mCenterWidthPx, mCenterHeightPx, mImageWidth, mImageHeight);
                    }
                }, mCenterWidthPx, mCenterHeightPx, mRadius);
            } else {
                loadCloudImage(mBean, img, false, mCenterWidthPx, mCenterHeightPx, mImageWidth, mImageHeight);
            }
        }

        String note = mBean.note;
        String alias = mBean.alias;
        // Name falls back from note to alias to "<my device text>-<deviceId>".
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(alias)) {
                note = getContext().getString(R.string.common_my_device2) + "-" + mBean.deviceId;
            } else {
                note = alias;
            }
        }
        tvName.setText(note);
        TextView tvTime = baseViewHolder.getView(R.id.remain_time);
        CardTypeUtils.setCardTypeIcon(mBean.cardType, baseViewHolder.getView(R.id.iv_icon));
        tvTime.setText(TextUtils.isEmpty(mBean.formatDeviceEndTime) ? "" : ("剩余" + mBean.formatDeviceEndTime));
        // Despite its name, leftMin holds whole days: 4000 minutes / 1440 = 2, which is below 3,
        // so the urgent icon is used.
        long leftMin = mBean.remainTime / (24 * 60); // remainTime 单位：分钟
        if ((int) leftMin < 3) {
            // 剩余天数 < 3：未入组且未被主动关闭时才显示续费卡；其他情况都隐藏
            if (!GroupUtils.isInGroup(mBean.groupId)
                    && !mDismissedRenewDeviceIds.contains(mBean.deviceId)) {
                clRenew.setVisibility(View.VISIBLE);
            } else {
                clRenew.setVisibility(View.GONE);
            }
            tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.yun_phone_ic_remain_time2, 0, 0, 0);

        } else {
            tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.yun_phone_ic_remain_time, 0, 0, 0);
            clRenew.setVisibility(View.GONE);
        }
        // 设备未来维护提示
        if (mBean.isSysFutureMaintain()) {
            // With the future-maintenance flag but empty info, the label stays hidden from the
            // reset at the top.
            if (!TextUtils.isEmpty(mBean.maintainInfo)) {
                baseViewHolder.setGone(R.id.tv_future_maintain, false);
                baseViewHolder.setText(R.id.tv_future_maintain, mBean.maintainInfo);
            }
        } else {
            baseViewHolder.setGone(R.id.tv_future_maintain, true);
        }

        // 续费气泡交互：✕ 关闭本次 session 内不再显示；「续费」按钮直接触发续费调用
        baseViewHolder.getView(R.id.iv_close).setOnClickListener(v -> {
            clRenew.setVisibility(View.GONE);
            mDismissedRenewDeviceIds.add(mBean.deviceId);
        });
        baseViewHolder.getView(R.id.btn_renew).setOnClickListener(v -> {
            // Starts the renew flow and then hides and remembers the bubble so later binds do not
            // show it again.
            renew.RenewHelper.startRenew(mBean, String.valueOf(mBean.deviceId), 1);
            clRenew.setVisibility(View.GONE);
            mDismissedRenewDeviceIds.add(mBean.deviceId);
        });
    }

    public void releaseImage(BaseViewHolder baseViewHolder) {
        // Clears any load on the view before the base class recycles the holder.
        ScreenImageView img = baseViewHolder.getViewOrNull(R.id.img);
        ImageLoader.clear(getContext(), img);
        super.onViewRecycled(baseViewHolder);
    }

    private void loadCloudImage(PhoneRsp.RecordsBean item, ImageView img, boolean resetImage, int width, int height, int imageWidth, int imageHeigh) {
        // Only records where isLDYun is true get a screenshot; others keep whatever was already
        // shown.
        if (item.isLDYun()) {
            loadCloudScreenshot(item, imageWidth, imageHeigh, img, resetImage, width, height, mRadius);
        }
    }

    /**
     * Like setCardSize, this takes effect on the next bind.
     */
    public void setImageSize(int w,int h){
        mImageWidth=w;
        mImageHeight=h;
    }

    /**
     * Clears both the bean's bg and the i_2 entry under the same "<userId>_<deviceId>" key.
     */
    private void clearCachedBackground(PhoneRsp.RecordsBean item) {
        item.bg = null;
        i_2.a().i(account.AccountManager.getInstance().getUserId() + "_" + item.deviceId);
    }

    /**
     * 返回所有云手机（排除引导卡和空项）是否都在运行中。
     */
    public boolean areAllRunning() {
        // Null entries and guide cards are skipped, so an empty list or a list holding only guides
        // returns true.
        for (PhoneRsp.RecordsBean bean : getData()) {
            if (bean == null || bean.isGuide) continue;
            if (!bean.isRunning()) {
                return false;
            }
        }
        return true;
    }

}
