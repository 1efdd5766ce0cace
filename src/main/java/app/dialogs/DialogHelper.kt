/*
 * Shows confirmation dialogs for a factory restore and a reboot, and runs the caller's
 * ConfirmAction only from the dialog's confirm listener.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import com.ld.dialog.dialog.NormalAlertDialog

object DialogHelper {
    /**
     * A fun interface so callers can pass a lambda, and operator invoke lets the listeners call it
     * as confirm().
     */
    fun interface ConfirmAction { operator fun invoke() }

    @JvmStatic
    fun showRestoreDialog(activity: FragmentActivity, confirm: ConfirmAction) {
        val dialog = NormalAlertDialog.Builder().apply {
            setTitle("提示"); setContent("恢复出厂后将清除该设备内的所有数据，是否开始恢复?")
            setOnConfirmListener { confirm() }
        }.build()
        dialog.show(activity)
    }

    @JvmStatic
    fun showRebootDialog(activity: FragmentActivity, confirm: ConfirmAction) {
        val dialog = NormalAlertDialog.Builder().apply {
            setTitle("提示"); setContent("设备重启预计需要1~3分钟，会关闭运行中的程序，释放内存，是否继续?")
            setOnConfirmListener { confirm() }
        }.build()
        dialog.show(activity)
    }
}
