/*
 * Supplies the home, mine and help fragments by ARouter path lookup, with a safe cast of the
 * navigation result to Fragment. resolveFragment then substitutes a reflectively created class or
 * an EmptyFragment, so callers always get a non-null Fragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.lib_base.ui.EmptyFragment

class FragmentProvider {
    companion object FragmentRouter {
        @JvmStatic
        fun getHomeFragment(): Fragment =
            resolveFragment(ARouter.getInstance().build("/module_main_home/home").navigation() as? Fragment, null)

        @JvmStatic
        fun getMineFragment(): Fragment =
            resolveFragment(ARouter.getInstance().build("/module_login/mine").navigation() as? Fragment, null)

        @JvmStatic
        fun getHelpFragment(): Fragment {
            val fragment: Fragment? =
                ARouter.getInstance().build("/module_help/help").navigation() as? Fragment
            // Only the help fragment passes a class name; home and mine pass null and go straight
            // to EmptyFragment when routing gives no Fragment.
            return resolveFragment(fragment, "com.ld.module_help.ui.fragment.HelpFragment")
        }

        // Falls back to creating className reflectively, and finally to an EmptyFragment.
        private fun resolveFragment(fragment: Fragment?, className: String?): Fragment {
            var f = fragment
            if (f == null && className != null) {
                try {
                    f = Class.forName(className).newInstance() as Fragment
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs whether or not newInstance or the cast throws, so f is non-null after
                    // the try.
                    if (f == null) f = EmptyFragment()
                }
            }
            return f ?: EmptyFragment()
        }
    }
}
