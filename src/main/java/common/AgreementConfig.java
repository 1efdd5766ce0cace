/*
 * Builds each agreement address by appending a fixed page name to one shared base, so all three
 * pages move together when BASE changes.
 */
package common;

/**
 * Addresses of the agreements the app shows (user agreement, privacy policy, cloud phone member
 * licence agreement). The source names no address for them; they are pages of the vendor's site.
 */
public final class AgreementConfig {
    /**
     * Ends with '/', so each getter appends only the page name.
     */
    private static final String BASE = "https://www.vendor.example/web/mobile/agreement/";

    private AgreementConfig() {
    }

    public static String getAgreement() {
        return BASE + "user";
    }

    public static String getPrivacy() {
        return BASE + "privacy";
    }

    /** The cloud phone member licence agreement, confirmed before paying. */
    public static String getVipAgreement() {
        return BASE + "vip";
    }
}
