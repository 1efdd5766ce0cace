/*
 * Shrinks each gallery item around its centre as it moves away from the selected position: 0.12
 * per unit of fraction, so 0 gives 1, 0.5 gives 0.94 and 1 gives 0.88.
 */
package app.ui.gallery;

import android.view.View;

import com.ld.obdeza.view.layoutmanage.GalleryLayoutManager;

import logging.Logger2;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2.0f);
        item.setPivotY(item.getHeight() / 2.0f);

        float scale = 1.0f - 0.12f * Math.abs(fraction);
        // A NaN fraction makes the scale NaN; it is logged and the item is shown at full size.
        if (Float.isNaN(scale)) {
            Logger2.warn("ScaleTransformer", "transformItem scale is NAN");
            scale = 1.0f;
        }
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
