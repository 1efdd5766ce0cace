/*
 * Collects the extra names that screens put into and read from intents, so sender and receiver
 * share one spelling.
 */
package appconfig;

/** Names of the extras that screens hand each other. */
public final class IntentKeys {
    public static final String SKIP_MEAL_DEVICE_INFO_KEY = "skip_key_meal_device_info";
    public static final String SKIP_IS_SHOW_LEND_DEVICES_KEY = "skip_key_is_show_lend_devices";
    public static final String SKIP_IS_SHOW_AUTHORIZED_DEVICES_KEY = "skip_key_is_show_authorized_devices";
    public static final String SKIP_IS_SINGLE_SELECT_KEY = "skip_key_is_single_select";

    /**
     * The class has no instances and only holds constants.
     */
    private IntentKeys() {
    }
}
