/*
 * Three binders restyle the same level badge as an upgrade, downgrade or free-change state. Each
 * one shows the root and sets the label text, text colour, label start margin, background through
 * root.helper and the arrow icon, so the last call on a binding decides its look.
 */
package app.device.widget

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.helper.getResColor
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ChangeDeviceWidgetLevelBinding

fun ChangeDeviceWidgetLevelBinding.bindUpgradeLevel() {
    root.isVisible = true
    tvLevel.text = "设备升级"
    tvLevel.setTextColor(Color.WHITE)
    (tvLevel.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // Every binder writes this margin, because the free-change state sets 4dp and a reused
        // binding would otherwise keep it.
        marginStart = 0
    }
    root.helper.setBackgroundColorNormal(Color.parseColor("#F2754E"))
    ivLevel.rotation = 180F//下箭头旋转180度作为上箭头
    ivLevel.setImageResource(R.drawable.ic_change_device_level_down)//统一使用下箭头
}

fun ChangeDeviceWidgetLevelBinding.bindDowngradeLevel() {
    root.isVisible = true
    tvLevel.text = "设备降级"
    tvLevel.setTextColor(Color.WHITE)
    (tvLevel.layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginStart = 0
    }
    root.helper.setBackgroundColorNormal(Color.parseColor("#52E19C"))
    // Rotation goes back to 0 so that a binding that last showed an upgrade points down again.
    ivLevel.rotation = 0F
    ivLevel.setImageResource(R.drawable.ic_change_device_level_down)//统一使用下箭头
}

fun ChangeDeviceWidgetLevelBinding.bindFreeChangeLevel() {
    root.isVisible = true
    tvLevel.text = "免费更换"
    tvLevel.setTextColor(getResColor(R.color.common_333))
    (tvLevel.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // This converts 4dp to pixels, and adding 0.5 rounds instead of truncating: at density
        // 2.625, 10.5 + 0.5 gives 11.
        marginStart = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            BaseApplication.getInstance().resources.displayMetrics
        ) + 0.5f).toInt()
    }
    root.helper.setBackgroundColorNormal(Color.WHITE)
    ivLevel.setImageResource(R.drawable.ic_change_device_level_normal)
}
