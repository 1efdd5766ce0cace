/*
 * Holds one lazily created shared instance that owns three Preference objects, one for each file
 * name declared below. The static getters create that instance on first use and then return its
 * stores.
 */
package com.ld.sdk.common.tools.pref;

public class UserPreference {
    public static UserPreference instance;
    public Preference preferenceUser;
    public Preference preferenceDevice;
    public Preference preferenceSpUtils;
    public String PREF_FILE_USER = "ldsdk_user_pref_file";
    public String PREF_FILE_DEVICE = "ldsdk_device_pref_file";

    public String PREF_FILE_SPUTIL = "ldsdk_sputil_pref_file";
    /**
     * Lock used only for the one-time creation in getInstance.
     */
    public static final Object KEY;

    static {
        KEY = new Object();
    }

    public UserPreference() {
        // The PREF_FILE_ fields are already set when this body runs. Changing them later does not
        // move the Preference objects built here.
        this.preferenceUser = new Preference(PREF_FILE_USER);
        this.preferenceDevice = new Preference(PREF_FILE_DEVICE);
        this.preferenceSpUtils = new Preference(PREF_FILE_SPUTIL);
    }

    public static UserPreference getInstance() {
        if (instance == null) {
            synchronized (KEY) {
                // This second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new UserPreference();
                }
            }
        }
        return instance;
    }

    /**
     * Each static getter goes through getInstance, so the first call to any of them creates the
     * shared instance.
     */
    public static Preference getUserPreference() {
        return getInstance().preferenceUser;
    }

    public static Preference getDevicePreference() {
        return getInstance().preferenceDevice;
    }

    public static Preference getPreferenceSpUtils() {
        return getInstance().preferenceSpUtils;
    }

}
