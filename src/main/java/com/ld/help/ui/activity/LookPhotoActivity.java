/*
 * Shows a full-screen pager of photos given as path strings, and saves a long-pressed photo to the
 * album. Callers go through the static start methods, which put the paths and a start index that
 * is never negative into the intent. initParams reads them back, finishes at once when there are
 * none, and sets up the adapter and the page indicator. The adapter reuses PhotoViews through
 * recycledViews, so that pool must exist before the adapter is set. A long press leads to a
 * dialog, then a storage permission request, then savePhotoAt, which fetches the image with Glide,
 * copies it into AppConfig.SAVE_PHOTO_DIR and asks the media scanner to index it.
 */
package com.ld.help.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ld.help.R;
import com.ld.help.viewmodel.ArticleViewModel;
import com.ld.lib_base.ui.BaseActivity;
import com.ld.lib_common.bean.PopPermission;
import com.ld.lib_common.ui.view.LdViewPagerFixed;

import appconfig.AppConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.manager.PermissionPopupManager;

import util.ToastUtil;

import util.FileCopier;
import util.PhotoLoader;

public class LookPhotoActivity extends BaseActivity<ArticleViewModel> {
    /**
     * Intent extra keys: startWithPaths writes them and initParams reads them, so both sides must
     * use these constants.
     */
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    public static final String EXTRA_POSITION = "position";

    @BindView(R.id.ld_vp_look_photo)
    public LdViewPagerFixed mVpLookPhoto;
    @BindView(R.id.tv_indicator)
    public TextView mTvIndicator;

    /**
     * Set only in initParams from the intent extra. While it is null the adapter reports zero pages.
     */
    public String[] photoPaths;
    /**
     * Pool of PhotoViews that destroyItem returns and instantiateItem reuses. It is created in
     * initParams before the adapter is set.
     */
    public LinkedList<PhotoView> recycledViews;

    /**
     * Pages over photoPaths. It hands out one PhotoView per page the pager asks for and returns
     * each one to recycledViews when the pager drops it.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the PhotoView itself, so an identity check is enough.
            return o == view;
        }

        @Override
        public int getCount() {
            return photoPaths == null ? 0 : photoPaths.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = null;
            // Only newly created views get the tap listeners that close the activity; recycled
            // views already got them when they were created.
            if (recycledViews.size() == 0) {
                photoView = new PhotoView(container.getContext());
                photoView.setOnPhotoTapListener((view, x, y) -> finish());
                photoView.setOnOutsidePhotoTapListener(view -> finish());
            } else {
                photoView = recycledViews.removeFirst();
            }
            // Set on every instantiate, new or recycled, because the listener captures this page's
            // position. Without it, a recycled view would save the photo of the page it showed
            // before. Returning false leaves the long press unconsumed.
            photoView.setOnLongClickListener(v -> {
                showSaveDialog(position);
                return false;
            });
            // The modulo keeps the index in range; with 3 paths, position 4 maps to index 1.
            // Inside getCount's range it equals position.
            PhotoLoader.loadImage(photoView, photoPaths[position % photoPaths.length]);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView photoView = (PhotoView) object;
            container.removeView(photoView);
            // The removed view goes back into the pool instead of being dropped, so the next
            // instantiateItem can reuse it.
            recycledViews.add(photoView);
        }
    }

    /**
     * Offers a single option. Picking it, whatever index i is, starts the permission flow for the
     * long-pressed page.
     */
    public void showSaveDialog(int position) {
        String[] items = {"保存到手机"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialogInterface, i) -> {
                    requestStoragePermission(position);
                })
                .show();
    }

    private void requestStoragePermission(int position) {
        // The dialog choice can arrive while the activity is closing; in that case no permission
        // request is made.
        if (isFinishing()) return;
        XXPermissions.with(LookPhotoActivity.this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
                        // Shows an explanation popup just before the system permission request,
                        // then lets the default request go ahead; onGranted dismisses that popup.
                        PermissionPopupManager.getInstance().showPermissionExplain(PopPermission.READ_EXTERNAL_STORAGE);
                        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        PermissionPopupManager.getInstance().dismissExplainPopup();
                        savePhotoAt(position);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // On denial, a settings prompt is shown with the denied permissions and a
                        // message that saving needs storage access. Nothing is saved.
                        PermissionPopupManager.getInstance().showSettingPermission(PopPermission.READ_EXTERNAL_STORAGE, permissions, "未取得存储空间（媒体和文件）权限，无法使用保存图片功能");
                    }
                });
    }

    /**
     * Turns the photo at position into a path with PhotoLoader.saveImage, downloads that path
     * through Glide to a local file, copies it into the album directory and announces it. Each
     * failure ends in a toast instead of a thrown exception.
     */
    private void savePhotoAt(int position) {
        Observable.<String>create(e -> {
            // Indexes photoPaths directly, without the adapter's modulo, so position must lie in
            // 0..length-1.
            e.onNext(PhotoLoader.saveImage(photoPaths[position]));
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String path) {
                        // A null or empty path from saveImage stops here with a toast.
                        if (TextUtils.isEmpty(path)) {
                            ToastUtil.show("保存失败，图片路径为空");
                            return;
                        }
                        File file = null;
                        // get() blocks until Glide finishes, so it must stay off the main thread;
                        // observeOn(Schedulers.io()) delivers onNext there.
                        try {
                            // Integer.MIN_VALUE requests the image at its original size
                            file = com.bumptech.glide.Glide.with(LookPhotoActivity.this).download(path)
                                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("保存失败" + e.getMessage());
                            return;
                        }
                        if (file != null) {
                            String savePath = copyToAlbum(file);
                            if (TextUtils.isEmpty(savePath)) {
                                ToastUtil.show("保存失败");
                                return;
                            }
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
                            ToastUtil.show("保存在" + savePath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by saveImage inside create arrive here.
                        ToastUtils.showShort("保存失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies src to a file named from the current time in milliseconds plus .jpg. Returns that
     * path only if the target exists after the copy. A missing or empty src, or a copy that leaves
     * no file, gives null.
     */
    private String copyToAlbum(File src) {
        if (src != null && src.exists() && src.length() > 0) {
            String fileName = System.currentTimeMillis() + ".jpg";
            String filePath = AppConfig.SAVE_PHOTO_DIR + "/" + fileName;
            File file1 = new File(filePath);
            FileCopier.copy(src, file1);
            if (file1.exists()) {
                return filePath;
            }
            return null;
        }
        return null;
    }

    public static void startWithList(Context context, int position, ArrayList<String> list) {
        // A null list starts nothing. An empty list still starts the activity, which then closes
        // in initParams.
        if (list == null) return;
        startWithPaths(context, position, list.toArray(new String[list.size()]));
    }

    /**
     * Passes the varargs array into the intent and turns a negative position into 0; a position
     * past the end is not clamped here. Calling it with no paths passes an empty array, and
     * initParams then finishes the activity.
     */
    public static void startWithPaths(Context context, int position, String... photoPaths) {
        Intent intent = new Intent(context, LookPhotoActivity.class);
        intent.putExtra(EXTRA_PHOTO_PATH, photoPaths);
        intent.putExtra(EXTRA_POSITION, position < 0 ? 0 : position);
        context.startActivity(intent);
    }

    /**
     * Opens the viewer at the first photo.
     */
    public static void startFromFirst(Context context, String... photoPaths) {
        startWithPaths(context, 0, photoPaths);
    }

    /**
     * Same as startWithList but takes any List; a null list starts nothing.
     */
    public static void startFromActivity(@org.jetbrains.annotations.Nullable BaseActivity activity, int position, @org.jetbrains.annotations.Nullable List<String> list) {
        if (list == null) return;
        startWithPaths(activity, position, list.toArray(new String[list.size()]));
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_ld_look_photo;
    }

    /** The window behind the photos; initParams applies it (BaseActivity has no hook of its own). */
    public int getWindowBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras(@Nullable Bundle savedInstanceState) {

    }

    /** Runs once the views are bound (BaseActivity's set-up step after ButterKnife). */
    @Override
    public void initParams() {
        getWindow().getDecorView().setBackgroundColor(getWindowBackgroundColor());
        Intent intent = getIntent();
        photoPaths = intent.getStringArrayExtra(EXTRA_PHOTO_PATH);
        // With no paths, the activity closes before the pool and the adapter are created.
        if (photoPaths == null || photoPaths.length == 0) {
            super.finish();
            return;
        }
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        recycledViews = new LinkedList<PhotoView>();
        mVpLookPhoto.setAdapter(new PhotoPagerAdapter());
        mVpLookPhoto.setCurrentItem(position);
        // Arguments are the 1-based page and the total; with position 0 of 5 photos they are 1 and
        // 5. It is set here because the listener is added after setCurrentItem and does not report
        // that first page.
        mTvIndicator.setText(getString(R.string.help_look_number, position + 1, photoPaths.length));
        mVpLookPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvIndicator.setText(getString(R.string.help_look_number, position + 1, photoPaths.length));
            }
        });
    }
}
