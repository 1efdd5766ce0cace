/*
 * Update prompt that reads an UpdateRsp from its arguments, fills in the version text and the
 * buttons, and on upgrade downloads the APK with FileDownloader and passes the file to
 * AppUtils.installApp. The force flag is derived from updateRsp and decides setCancelable, which
 * buttons show, and whether the dialog closes after the download. The binding exists only between
 * onCreateView and onDestroyView, and the download callbacks check it for null because a download
 * can outlive the view.
 */
package com.ld.lib_common.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.ld.lib_common.bean.UpdateRsp;
import com.ld.lib_common.databinding.LibUpdateAppDialogBinding;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import app.device.util.FileUtils;

/**
 * Shows a new version (name and what changed) and downloads and installs it on "upgrade". The
 * UpdateRsp comes in the arguments under "update". With app_update_mode FORCE_UPDATE_MODE the
 * update cannot be dismissed: the cancel button is hidden and back does nothing.
 */
public class UpdateDialogFragment extends DialogFragment {
    /**
     * Arguments key for the Serializable UpdateRsp; a value of any other type under it is ignored.
     */
    public static final String KEY_UPDATE = "update";
    /**
     * The app_update_mode value that makes the update mandatory.
     */
    public static final int FORCE_UPDATE_MODE = 1;

    /**
     * Set in onCreateView and cleared in onDestroyView; null whenever the view is gone.
     */
    private LibUpdateAppDialogBinding binding;
    private UpdateRsp updateRsp;
    private BaseDownloadTask downloadTask;

    /**
     * The Bundle should hold the UpdateRsp under KEY_UPDATE; without it the dialog dismisses
     * itself as soon as its view is created.
     */
    public static UpdateDialogFragment newInstance(Bundle args) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The instanceof check keeps a missing or foreign value from causing a ClassCastException;
        // updateRsp then stays null.
        if (args != null && args.getSerializable(KEY_UPDATE) instanceof UpdateRsp) {
            updateRsp = (UpdateRsp) args.getSerializable(KEY_UPDATE);
        }
        // Must follow the read above, because isForceUpdate() is false while updateRsp is null; a
        // non-cancelable dialog also ignores touches outside it.
        setCancelable(!isForceUpdate());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the layout's own background shape show without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = LibUpdateAppDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (updateRsp == null) {
            dismissAllowingStateLoss();
            return;
        }
        // A null or empty name leaves whatever version text the layout already has.
        if (!TextUtils.isEmpty(updateRsp.version_name)) {
            binding.tvVersion.setText("V" + updateRsp.version_name);
        }
        binding.tvUpgradeInfo.setText(updateRsp.update_content == null ? "" : updateRsp.update_content);
        binding.downloadProgress.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(isForceUpdate() ? View.GONE : View.VISIBLE);
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnUpgrade.setOnClickListener(v -> startDownload());
    }

    private boolean isForceUpdate() {
        return updateRsp != null && updateRsp.app_update_mode == FORCE_UPDATE_MODE;
    }

    /**
     * Downloads the APK into the cache folder "update", showing the progress instead of the
     * buttons, and hands it to the installer when done. A failure brings the buttons back.
     */
    private void startDownload() {
        Context context = getContext();
        // A tap with no context, no response or no download URL does nothing, and the buttons stay
        // as they are.
        if (context == null || updateRsp == null || TextUtils.isEmpty(updateRsp.download_url)) {
            return;
        }
        // The name depends only on version_code, so each version always maps to the same file
        // inside the update folder.
        String name = "update_" + updateRsp.version_code + ".apk";
        String path = FileUtils.getCacheDir(context, "update") + name;
        // Hiding both buttons keeps a second tap from starting another task while this one runs.
        binding.btnUpgrade.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(View.GONE);
        binding.downloadProgress.setProgress(0);
        binding.downloadProgress.setVisibility(View.VISIBLE);
        downloadTask = FileDownloader.getImpl().create(updateRsp.download_url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A zero or negative total is skipped to avoid dividing by it; the long
                        // multiply keeps 30,000,000 × 100 = 3,000,000,000 from overflowing an int.
                        if (binding != null && totalBytes > 0) {
                            binding.downloadProgress.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (binding != null) {
                            binding.downloadProgress.setProgress(100);
                        }
                        // The install needs only the file path, so it runs even after the dialog's
                        // view is gone.
                        AppUtils.installApp(new File(task.getTargetFilePath()));
                        // An optional update closes once the installer is started; isAdded()
                        // avoids dismissing a fragment that has already been removed.
                        if (!isForceUpdate()) {
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        } else if (binding != null) {
                            // A forced update stays open so the user can start the installer again.
                            binding.btnUpgrade.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (binding != null) {
                            // On failure the buttons come back so the user can try again; cancel
                            // stays hidden for a forced update.
                            binding.downloadProgress.setVisibility(View.GONE);
                            binding.btnUpgrade.setVisibility(View.VISIBLE);
                            binding.btnCancel.setVisibility(isForceUpdate() ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        downloadTask.start();
    }

    @Override
    public void onDestroyView() {
        // A running download goes on without the dialog; its callbacks then skip the views.
        downloadTask = null;
        // The download callbacks check this for null, so they stop touching views from this point
        // on.
        binding = null;
        super.onDestroyView();
    }
}
