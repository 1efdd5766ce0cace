/*
 * Starts the group management Activity from any kind of Context.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ld.obdeza.activity.NewYunGroupActivity

/** The group management page (make, rename and delete groups), opened from the filter popup. */
object PageRouter {
    @JvmStatic
    fun open(context: Context) {
        val intent = Intent(context, NewYunGroupActivity::class.java)
        // Starting an Activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws an exception.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
