/*
 * Encodes text as QR code bitmaps with ZXing. createQRCode encodes at high error correction, may
 * paste a logo in the centre, and paints every other pixel black or white.
 * generateQRCodeWithMargin encodes at low error correction and crops away the white border through
 * deleteWhiteBorder. Both generators return null when encoding throws WriterException, and
 * getScaleLogo and getAppIcon supply logo images.
 */
package com.ld.sdk.charge.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * ClassName:  QRCodeUtils <br/>
 * Function:  二维码生成工具类
 */
public class QRCodeUtils {

    /**
     * 创建二维码，logo缩放系数为5，四边不留白
     *
     * @param str 要生成二维码的文字
     * @param width 生成二维码图片的宽
     * @param height 生成二维码图片的高
     * @param logoBm 需要嵌入的logo，可以为null
     * @return 二维码图片，文字为空或生成失败时返回null
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap logoBm) {

        // Scale 5 targets a logo box of width/5 by height/5, and margin 0 asks ZXing for no quiet
        // zone.
        return createQRCode(str, width, height, logoBm, 5, 0);

    }

    /**
     * 创建二维码
     * @param str 要生成二维码的文字
     * @param width 宽
     * @param height 高
     * @param logoBm 需要嵌入的logo
     * @param scale logo缩放系数，logo的宽高为二维码宽高除以该值
     * @param margin 二维码四边留白宽度
     * @return 二维码图片，文字为空或生成失败时返回null
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap logoBm, int scale, int margin) {
        if (TextUtils.isEmpty(str)) return null;
        try {
            // With a null logoBm this is null too, so the else branch below leaves no logo.
            Bitmap destLogoBm = getScaleLogo(logoBm, width, height);//处理过的logo
            Bitmap logoBitmap = null;

            if (logoBm != null) {
                BitmapScaler bitmapScaler = new BitmapScaler(logoBm);
                // Downscales to exactly width/scale by height/scale, ignoring aspect ratio, but
                // only when the logo exceeds that box on both axes. Example: width 500 and scale 5
                // turn a 300x200 logo into 100x100, while an 80x300 logo stays 80x300.
                logoBitmap = bitmapScaler.scale(width / scale, height / scale);
            } else {
                logoBitmap = destLogoBm;
            }
            // 获取logo的宽高
            int logoWidth = 0;
            int logoHeight = 0;
            int x = width / 2;
            int y = height / 2;

            if (logoBitmap != null) {
                logoWidth = logoBitmap.getWidth();
                logoHeight = logoBitmap.getHeight();
                // Centres the logo: a 100x100 logo in a 500x500 code starts at (200, 200).
                x = (width - logoWidth) / 2;
                y = (height - logoHeight) / 2;
            }

            //构建二维码容器参数
            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still scan while the logo covers the centre modules.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
//            里面的数值就是边缘的宽度
            hst.put(EncodeHintType.MARGIN, margin);

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // ZXing may return a matrix larger than width by height when the content needs more
            // modules; only the top-left width by height part is read below.
            BitMatrix bitMatrix = qrCodeWriter.encode(str, BarcodeFormat.QR_CODE, width, height, hst);
            int[] colors = new int[width * height];
            for (int hang = 0; hang < height; hang++) {
                for (int lie = 0; lie < width; lie++) {
                    int index = lie + hang * width;
                    // Inside the logo box the logo pixel wins. Fully transparent black (value 0)
                    // is the exception and shows the module beneath; partly transparent pixels are
                    // copied with their alpha.
                    if (lie >= x && lie < x + logoWidth && hang >= y && hang < y + logoHeight) {
                        //获取小图上对应的像素
                        int pixelColor = logoBitmap.getPixel(lie - x, hang - y);
                        if (pixelColor == 0) {
                            //logo上透明的像素，填充二维码对应像素
                            if (!bitMatrix.get(lie, hang)) {
                                pixelColor = 0xffffffff;
                            } else {
                                pixelColor = 0xff000000;
                            }
                        }
                        colors[index] = pixelColor;
                    } else {
                        //设置二维码据的像素
                        if (bitMatrix.get(lie, hang)) {
                            colors[index] = 0xff000000;
                        } else {
                            colors[index] = 0xffffffff;
                        }
                    }
                }
            }
            //创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(colors, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Crops a matrix to the bounding box of its set bits, returning the input unchanged when no
     * bit is set.
     */
    public static BitMatrix deleteWhiteBorder(BitMatrix matrix) {
        // rec holds left, top, width and height.
        int[] rec = matrix.getEnclosingRectangle();
        if (rec == null) {
            return matrix;
        }
        // The copy covers exactly the rectangle, with no extra row or column on the right and
        // bottom edges.
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();

        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }

        return resMatrix;
    }

    /**
     * Encodes at level L, then crops to the dark modules, so the bitmap is usually smaller than
     * size and has no white border whatever margin is passed; margin only affects the encode step.
     */
    public static Bitmap generateQRCodeWithMargin(String content, int size, int margin) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, margin);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            BitMatrix deleteWhiteBorder = deleteWhiteBorder(bitMatrix);

            int width = deleteWhiteBorder.getWidth();
            int height = deleteWhiteBorder.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = deleteWhiteBorder.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前app的图标
     */
    public static synchronized Drawable getAppIcon(Context context) {
        // Returns null if the package lookup or the icon load throws; synchronized serialises
        // callers on the class lock.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理logo
     * @param logo  传入的logo
     * @param width 需要的宽高
     * @param height 需要的宽高
     * @return 缩放后的logo，logo为null时返回null
     */
    public static Bitmap getScaleLogo(Bitmap logo, int width, int height) {
        if (logo == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float scaleWidth = ((width * 1.0f / 5) / logo.getWidth());
        float scaleHeight = ((height * 1.0f / 5) / logo.getHeight());
        // Uniform scaling fits the logo within a fifth of width and of height and keeps its aspect
        // ratio. With width and height 500, a 200x100 logo gets factors 0.5 and 1.0, so the min of
        // 0.5 yields 100x50. Smaller logos are enlarged the same way.
        float minScale = Math.min(scaleWidth, scaleHeight);
        matrix.postScale(minScale, minScale);
        return Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
    }

}
