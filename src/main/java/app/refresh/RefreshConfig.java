/*
 * Registers app-wide default header and footer creators on SmartRefreshLayout, so a layout that
 * sets none of its own gets a RefreshDefalutHeader and a ClassicsFooter. initialize forwards to
 * the companion's install, which passes two method references as the creators. The library then
 * calls them with a context and the layout each time it needs a header or footer. Registration has
 * to happen before the layouts that should use these defaults are built.
 */
package app.refresh;

import android.app.Application;
import android.content.Context;

import com.ld.lib_common.ui.refresh.RefreshDefalutHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshConfig {

    @NotNull
    public static final Companion companion = new Companion(null);
    @JvmStatic
    public static final void initialize(@NotNull Application application) {
        companion.install(application);
    }

    public static final class Companion {

        public Companion(){
        }

        /**
         * Builds the header from the context alone; the layout argument is null-checked but
         * otherwise unused.
         */
        public static final RefreshHeader createHeader(Context context, RefreshLayout $noName_1) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter($noName_1, "$noName_1");
            return new RefreshDefalutHeader(context);
        }

        public static final RefreshFooter createFooter(Context context, RefreshLayout $noName_1) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter($noName_1, "$noName_1");
            return new ClassicsFooter(context);
        }

        @JvmStatic
        public final  void install(@NotNull Application application) {
            // The application is only null-checked. The creators are static, so calling install
            // again just registers the same two again.
            Intrinsics.checkNotNullParameter(application, "application");
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(Companion::createHeader);
            SmartRefreshLayout.setDefaultRefreshFooterCreator(Companion::createFooter);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
    }
}
