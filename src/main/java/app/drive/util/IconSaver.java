/*
 * Writes a Drawable as a PNG file at a given path and records that path on the UploadFileInfo,
 * reusing an existing file instead of drawing it again.
 */
package app.drive.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui2.FileUtils;

/**
 * 将图标保存成 PNG。
 */
public class IconSaver {

    /**
     * 将 Drawable 转为位图保存并记录路径；文件已存在则直接记录路径。
     */
    public static void saveIconToFile(UploadFileInfo fileInfo, Drawable iconDrawable, String targetPath) {
        // A null drawable returns without touching fileInfo, so its icon path stays unset.
        if (iconDrawable == null) {
            return;
        }
        File outputFile = new File(targetPath);
        try {
            // An existing file at targetPath is used as the icon as it is, without checking its
            // content.
            if (outputFile.exists()) {
                fileInfo.setIconPath(targetPath);
                return;
            }
            if (!FileUtils.prepareFile(outputFile)) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            Bitmap bitmap = BitmapUtils.toBitmap(iconDrawable);
            if (bitmap != null) {
                // Quality 100 is ignored by the PNG encoder, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.close();
            fileInfo.setIconPath(targetPath);
        } catch (IOException | ClassCastException exception) {
            exception.printStackTrace();
        }
    }
}
