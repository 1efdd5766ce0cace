/*
 * Base of the phone list adapters that fetches each phone's screenshot and draws it into the row's
 * image view. loadScreenCap skips a device that already holds preview bytes unless markRefresh has
 * opened a window. It adds every request to one CompositeDisposable, so clearPreview cancels them
 * together. On an answer it stores the bytes on the item and in the HWFactory preview cache before
 * drawing. showScreenCapBitmap then picks the rotated or the plain loader by the image's shape.
 */
package com.ld.obdeza.adapter

import android.graphics.BitmapFactory
import android.os.SystemClock
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.image.ImageLoadCallback
import app.image.ImageLoader
import callback.ImageCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.service.HWFactory
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the phone list adapters: binds each device's preview (screenshot). Preview requests are
 * kept so clearPreview can cancel them all (on scroll and when the list goes away); markRefresh
 * opens a window in which bound items ask for a fresh preview.
 */
abstract class BaseDisposable<T>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    /**
     * clear disposes the requests it holds but leaves the container open for later ones.
     */
    private val previewRequests = CompositeDisposable()
    /**
     * Elapsed-time deadline of the refresh window; 0 leaves no window open.
     */
    private var refreshUntil = 0L

    companion object {
        /** Whether the image is wider than high (a landscape screen, shown rotated). */
        @JvmStatic
        fun isLandscape(source: ByteArray?): Boolean {
            if (source == null || source.isEmpty()) return false
            // Reads only width and height without allocating pixels. For example, a 1280×720
            // screenshot is landscape, while bytes that cannot be decoded leave both sizes at -1
            // and count as portrait.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(source, 0, source.size, options)
            return options.outWidth > options.outHeight
        }
    }

    /** For the next [seconds] seconds, bound items request a fresh preview. */
    fun markRefresh(seconds: Int) {
        // The elapsed clock ignores wall-clock changes, and 1000L keeps the product a Long. For
        // example, markRefresh(3) at 10 000 ms keeps refreshing until 13 000 ms.
        refreshUntil = SystemClock.elapsedRealtime() + seconds * 1000L
    }

    /** Cancels every preview request in flight. */
    fun clearPreview() {
        previewRequests.clear()
    }

    /**
     * Requests the device's preview at scale/quality (percent) and shows it in img; while no
     * refresh window is open, only a device without a preview asks for one.
     */
    protected fun loadScreenCap(
        item: PhoneRsp.RecordsBean, scale: Int, quality: Int, img: ImageView?, isUserImageViewTarget: Boolean,
        itemWidth: Int, itemHeight: Int, radius: Float
    ) {
        if (img == null) return
        if (item.bg != null && SystemClock.elapsedRealtime() > refreshUntil) return
        val deviceId = item.deviceId.toString()
        previewRequests.add(
            HWFactory.getInstance().screenCap(item.publicIp, item.accessPort, deviceId, scale, quality, true, 2000L,
                object : ImageCallback<ByteArray> {
                    override fun onResult(source: ByteArray?, throwable: Throwable) {
                        // A failed capture keeps the image already shown.
                        if (source == null) return
                        // The view may have been rebound to another device meanwhile.
                        if (img.getTag(com.ld.obdeza.R.id.glide_key_device_id) != item.deviceId) return
                        // Stored bytes make later binds skip the request once no window is open.
                        item.bg = source
                        HWFactory.getInstance().cachePreviewImage(source, deviceId)
                        showScreenCapBitmap(source, item, img, isUserImageViewTarget, null, itemWidth, itemHeight, radius)
                    }
                })
        )
    }

    /** Shows the preview bytes in img (rotated when landscape), then reports to the callback. */
    protected fun showScreenCapBitmap(
        source: ByteArray?, item: PhoneRsp.RecordsBean, img: ImageView?, needCropped: Boolean,
        callback: ImageLoadCallback?, width: Int, height: Int, radius: Float
    ) {
        if (img == null || source == null) {
            callback?.onFailed()
            return
        }
        if (isLandscape(source)) {
            ImageLoader.loadRotatedBytes(context, source, img, needCropped, width, height, radius, callback)
        } else {
            ImageLoader.loadBytes(context, source, img, needCropped, width, height, radius, callback)
        }
    }
}
