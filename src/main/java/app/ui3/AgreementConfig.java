package app.ui3;

/**
 * Addresses of the agreements the app shows (user agreement, privacy policy, VIP service
 * agreement): pages of the vendor's mobile web site, on the test site in the test environment
 * (see {@link AppEnvUtils}).
 */
public final class AgreementConfig {
    private AgreementConfig() {
    }

    private static String webBase() {
        return AppEnvUtils.isTestEnv()
                ? "https://www.vendor.example/webbeta/mobile/"
                : "https://www.vendor.example/web/mobile/";
    }

    public static String getAgreement() {
        return webBase() + "agreement";
    }

    public static String getPrivacy() {
        return webBase() + "privacy";
    }

    public static String getVipAgreement() {
        return webBase() + "vip-agreement";
    }
}
