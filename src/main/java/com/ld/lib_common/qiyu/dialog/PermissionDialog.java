/*
 * Shows a full-window dialog that explains why a set of permissions is needed. Callers fill a
 * Builder with a title, a message, button texts, a bitmask of permission flags and optional
 * per-flag descriptions. Builder.show copies these into a new dialog and shows it. On creation the
 * dialog inflates its binding, hides each text or button left empty, and turns each set flag into
 * a list row, using built-in text where no description was given. Either button reports to the
 * optional callback and then dismisses the dialog.
 */
package com.ld.lib_common.qiyu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_common.R;
import com.ld.lib_common.databinding.DialogPermissionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

public class PermissionDialog extends Dialog {

    /**
     * 电话权限
     */
    public static final int PHONE_FLAG = 1;
    /**
     * 存储权限
     */
    public static final int STORAGE_FLAG = PHONE_FLAG << 1;
    /**
     * 相机权限
     */
    public static final int CAMERA_FLAG = PHONE_FLAG << 2;
    /**
     * 麦克风权限
     */
    public static final int MICROPHONE_FLAG = PHONE_FLAG << 3;
    /**
     * 网络切换权限
     */
    public static final int NETWORK_FLAG = PHONE_FLAG << 4;
    /**
     * 系统设置权限
     */
    public static final int SETTINGS_FLAG = PHONE_FLAG << 5;

    /**
     * Keyed by flag value. A missing or empty entry falls back to that flag's built-in text.
     */
    public Map<Integer, String> descriptions = new HashMap<>();
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * A bitwise OR of the flag constants. For example, STORAGE_FLAG | CAMERA_FLAG = 2 | 4 = 6
     * gives a storage row and a camera row. Bits that match no constant add nothing.
     */
    public int permissionFlags;
    public PermissionCallback callback;
    /**
     * This stays null until onCreate inflates it. renderContent and bindClickListeners dereference
     * it, so they run only from onCreate, after inflation.
     */
    public DialogPermissionBinding binding;

    public PermissionDialog(@NonNull Context context) {
        // Builder.show uses this constructor, so dialogs it creates get the SelectStyle theme.
        super(context, R.style.SelectStyle);
    }

    public PermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PermissionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 页面渲染
     */
    private void renderContent() {
        // TextUtils.isEmpty is true for null as well as "", so an unset title, message or button
        // text hides its view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            binding.content.setText(message);
            binding.content.setVisibility(View.VISIBLE);
        } else {
            binding.content.setVisibility(View.GONE);
        }

        //取消按钮
        if (!TextUtils.isEmpty(negativeText)) {
            binding.btnLeft.setText(negativeText);
            binding.btnLeft.setVisibility(View.VISIBLE);
        } else {
            binding.btnLeft.setVisibility(View.GONE);
        }

        //确认按钮
        if (!TextUtils.isEmpty(positiveText)) {
            Logger2.log("permission", positiveText);
            binding.btnRight.setText(positiveText);
            binding.btnRight.setVisibility(View.VISIBLE);
        } else {
            binding.btnRight.setVisibility(View.GONE);
        }

        // createPermissionItems never returns null, so a zero flag mask yields an empty list and
        // the list view is hidden.
        List<PermissionItem> permissionItems = createPermissionItems(permissionFlags);
        if (permissionItems == null || permissionItems.size() <= 0) {
            binding.list.setVisibility(View.GONE);
        } else {
            binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter receives a second list, built from the same flags and descriptions, with
            // the same rows.
            binding.list.setAdapter(new PermissionAdapter(createPermissionItems(permissionFlags)));
            binding.list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     */
    private void bindClickListeners() {
        //取消
        binding.btnLeft.setOnClickListener(v -> {
            // The callback is optional, and the dialog dismisses whether or not one is set.
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        });

        //确认
        binding.btnRight.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * 安全关闭
     */
    public void dismissSafely() {
        // Nothing happens when the dialog is not showing. If the unwrapped base context is an
        // Activity, dismissal is skipped once that Activity is finishing or destroyed; any other
        // context dismisses directly.
        if (isShowing()) {
            ContextWrapper context = (ContextWrapper) getContext();
            Context baseContext = context.getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (!activity.isFinishing() && !activity.isDestroyed())
                    dismiss();
            } else {
                dismiss();
            }
        }
    }

    /**
     * These private setters are used only by Builder.show. This one keeps the given map itself, so
     * the dialog and the Builder share one map.
     */
    private PermissionDialog setDescriptions(Map<Integer, String> descriptions) {
        this.descriptions = descriptions;
        return this;
    }

    private PermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    private PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The callback is read when a button is clicked, so setting it after show still takes effect.
     * The flags are read only during onCreate, so a change made after the first show does not
     * re-render the list.
     */
    public PermissionDialog setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    private PermissionDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    private PermissionDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public PermissionDialog setPermissionFlags(int permissionFlags) {
        this.permissionFlags = permissionFlags;
        return this;
    }

    /**
     * Checks each flag in a fixed order: phone, storage, camera, microphone, network, settings.
     * The rows follow that order no matter how the mask was built.
     */
    private List<PermissionItem> createPermissionItems(int permissionFlags) {
        List<PermissionItem> result = new ArrayList<>();
        if ((permissionFlags & PHONE_FLAG) == PHONE_FLAG) {
            String content;
            // A key mapped to null or to "" also falls through to the default text below, because
            // isEmpty treats both as empty.
            if (descriptions.containsKey(PHONE_FLAG)) {
                content = descriptions.get(PHONE_FLAG);
            } else {
                content = "";
            }
            if (TextUtils.isEmpty(content))
                content = "用于读取你手机的网络状态，云手机需要在有网络的情况下才能进入；";
            result.add(new PermissionItem("电话权限：", content));
        }

        if ((permissionFlags & STORAGE_FLAG) == STORAGE_FLAG) {
            String content;
            if (descriptions.containsKey(STORAGE_FLAG)) {
                content = descriptions.get(STORAGE_FLAG);
            } else {
                content = "";
            }
            if (TextUtils.isEmpty(content))
                content = "1.用于“文件上传”功能，可以获取你本地应用或文件，然后传输到云手机；\n2.用于云手机内截图的保存；";
            result.add(new PermissionItem("存储权限：", content));
        }

        if ((permissionFlags & CAMERA_FLAG) == CAMERA_FLAG) {
            String content;
            if (descriptions.containsKey(CAMERA_FLAG)) {
                content = descriptions.get(CAMERA_FLAG);
            } else {
                content = "";
            }
            if (TextUtils.isEmpty(content))
                content = "1.用于APP内拍照后，在APP内上传头像；\n2.用于APP扫码登录其他客户端；";
            result.add(new PermissionItem("相机权限", content));
        }

        if ((permissionFlags & MICROPHONE_FLAG) == MICROPHONE_FLAG) {
            String content;
            if (descriptions.containsKey(MICROPHONE_FLAG)) {
                content = descriptions.get(MICROPHONE_FLAG);
            } else {
                content = "";
            }
            if (TextUtils.isEmpty(content))
                content = "使用麦克风传输到云手机用于同步云手机内麦克风的音频数据";
            result.add(new PermissionItem("麦克风权限", content));
        }

        if ((permissionFlags & NETWORK_FLAG) == NETWORK_FLAG) {
            String content;
            if (descriptions.containsKey(NETWORK_FLAG)) {
                content = descriptions.get(NETWORK_FLAG);
            } else {
                content = "";
            }
            if (TextUtils.isEmpty(content))
                content = "让应用程序能够连接或断开网络连接，以便更好地管理数据传输和节省电量";
            result.add(new PermissionItem("网络切换权限", content));
        }

        if ((permissionFlags & SETTINGS_FLAG) == SETTINGS_FLAG) {
            String content;
            if (descriptions.containsKey(SETTINGS_FLAG)) {
                content = descriptions.get(SETTINGS_FLAG);
            } else {
                content = "";
            }
            if (TextUtils.isEmpty(content))
                content = "允许我们的应用程序根据您的使用习惯，自动调整设备设置以提供更好的用户体验";
            result.add(new PermissionItem("系统设置权限", content));
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android requires before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
            // The window fills the screen, and the inflated layout positions the visible card
            // inside it.
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(mLayoutParams);
        }
        binding = DialogPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //渲染视图
        renderContent();
        //绑定点击事件及监听
        bindClickListeners();

    }

    /**
     * Collects the dialog settings and does nothing until show is called. Each setter replaces the
     * earlier value.
     */
    public static class Builder {
        public Map<Integer, String> descriptions = new HashMap<>();
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public int permissionFlags;
        public PermissionCallback callback;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The type is expected to be one of the flag constants. A second call with the same type
         * replaces the earlier description.
         */
        public Builder putDescription(int type, String description) {
            descriptions.put(type, description);
            return this;
        }

        public Builder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The mask is replaced, not ORed, so all wanted flags must be combined in one call.
         */
        public Builder setPermissionFlags(int permissionFlags) {
            this.permissionFlags = permissionFlags;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Returns null and shows nothing when the context is null, or when it is an Activity that
         * is finishing or destroyed. Other contexts are not checked.
         */
        public PermissionDialog show(Context context) {
            if (context == null) {
                return null;
            }

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) return null;
            }

            PermissionDialog dialog = new PermissionDialog(context);
            // Every field is set before show(), because show triggers onCreate, which renders from
            // these fields only once.
            dialog.setTitle(title).setMessage(message).setDescriptions(descriptions).setNegativeText(negativeText).setPositiveText(positiveText).setPermissionFlags(permissionFlags).setCallback(callback).show();
            return dialog;
        }
    }

    /**
     * One list row: the permission name shown in the title view and its reason shown in the note
     * view.
     */
    public static class PermissionItem {
        public PermissionItem(String title, String note) {
            this.title = title;
            this.note = note;
        }

        public String title;
        public String note;
    }

    /**
     * An inner class that binds each PermissionItem's title and note into the item_permission
     * layout.
     */
    public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

        public PermissionAdapter(@Nullable List<PermissionItem> data) {
            super(R.layout.item_permission, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PermissionItem item) {
            helper.setText(R.id.title, item.title);
            helper.setText(R.id.note, item.note);
        }
    }

    /**
     * onConfirm is called from the right button and onCancel from the left, each just before the
     * dialog dismisses itself.
     */
    public interface PermissionCallback {

        void onConfirm();

        void onCancel();
    }
}
