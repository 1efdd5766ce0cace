/*
 * Keeps two fixed sets of endpoint addresses, production and test, and copies one set into five
 * mutable static fields when the class is first loaded, choosing by isTestEnv(). The getters only
 * return those fields, so the choice is made once per process. switchEnvAndRestart stores the
 * requested flag under TEST_ENV_KEY in MMKV and then kills the process, so the static initializer
 * runs again only in a new process.
 */
package app.ui3;

import android.util.Log;

import app.storage.MmkvHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 应用环境工具类
 * 统一管理应用内需要切换环境的动态值（如baseUrl、payUrl等）
 */
public final class AppEnvUtils {
    
    public static final String TAG = "AppEnvUtils";
    
    // ============================================
    // 环境配置标识（存储键）
    // ============================================
    public static final String TEST_ENV_KEY = "isTestEnv";

    /**
     * Singleton through which callers reach the instance getters and switchEnvAndRestart; the URL
     * values live in static fields, not on this object.
     */
    @NotNull
    public static final AppEnvUtils INSTANCE = new AppEnvUtils();
    
    // ============================================
    // 环境URL常量
    // ============================================
    
    /** 生产环境URL */
    public static final class ProdUrls {
        public static final String baseUrl = "https://api.vendor.example/";
        public static final String payUrl = "https://pay.vendor.example/";
        public static final String inviteUrl = "https://vendor.example/embedded/invite";
        public static final String activationCodeUrl = "https://www.vendor.example/web/mobile/activationCode";
        public static final String bigServiceUrl = "https://www.vendor.example/web/mobile/promot/big-service";
        @NotNull
        public static final ProdUrls INSTANCE = new ProdUrls();
    }
    
    /** 测试环境URL */
    public static final class TestUrls {
        public static final String baseUrl = "https://api-test.vendor.example/";
        public static final String payUrl = "https://pay-test.partner.example/";
        public static final String inviteUrl = "https://vendor.example/embeddedbeta/invite";
        public static final String activationCodeUrl = "https://www.vendor.example/webbeta/mobile/activationCode";
        public static final String bigServiceUrl = "https://www.vendor.example/webbeta/mobile/promot/big-service";
        @NotNull
        public static final TestUrls INSTANCE = new TestUrls();
    }
    
    // ============================================
    // 当前环境URL
    // ============================================
    public static String baseUrl;
    /**
     * Set once by the static initializer; they are public and non-final, so outside code can
     * overwrite them, and every getter then returns the new value.
     */
    public static String payUrl;
    public static String inviteUrl;
    public static String activationCodeUrl;
    public static String bigServiceUrl;
    
    static {
        // 根据当前环境设置URL
        if (isTestEnv()) {
            // Taken only when isTestEnv() returns true; with its current body that call returns
            // false, so the else branch copies the production set.
            baseUrl = TestUrls.baseUrl;
            payUrl = TestUrls.payUrl;
            inviteUrl = TestUrls.inviteUrl;
            activationCodeUrl = TestUrls.activationCodeUrl;
            bigServiceUrl = TestUrls.bigServiceUrl;
        } else {
            baseUrl = ProdUrls.baseUrl;
            payUrl = ProdUrls.payUrl;
            inviteUrl = ProdUrls.inviteUrl;
            activationCodeUrl = ProdUrls.activationCodeUrl;
            bigServiceUrl = ProdUrls.bigServiceUrl;
        }
    }

    @NotNull
    public static final String getBaseUrl() {
        return baseUrl;
    }

    @NotNull
    public final String getActivationCodeUrl() {
        return activationCodeUrl;
    }

    @NotNull
    public final String getBigServiceUrl() {
        return bigServiceUrl;
    }

    @NotNull
    public static final String getPayUrl() {
        return payUrl;
    }

    @NotNull
    public static final String getInviteUrl() {
        return inviteUrl;
    }

    

    @kotlin.jvm.JvmStatic
    public static final boolean isTestEnv() {
        // Returns this local flag, which starts as false, and logs it at info level on every call,
        // including the one made from the static initializer.
        boolean env = false;
        Log.i(TAG, Intrinsics.stringPlus("isTestEnv: ", Boolean.valueOf(env)));
        return env;
    }

    

    /**
     * 切换环境并结束当前进程
     * @param isTest true=测试环境，false=生产环境
     */
    public final void switchEnvAndRestart(boolean isTest) {
        // The flag must be written before killProcess, because nothing after that call runs; the
        // next process starts with fresh static fields, which are filled again when this class
        // loads.
        MmkvHelper.getInstance().putBoolean(TEST_ENV_KEY, isTest);
        // 杀死进程以完全应用新环境配置
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // 静态属性的注解占位方法
    @kotlin.jvm.JvmStatic
    public static void getBaseUrl$annotations() {
    }

    @kotlin.jvm.JvmStatic
    public static void getInviteUrl$annotations() {
    }

    @kotlin.jvm.JvmStatic
    public static void getPayUrl$annotations() {
    }
}
