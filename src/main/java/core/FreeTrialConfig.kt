/*
 * Reads a stored boolean from MMKV; an absent key reads as false, so the offer shows only after
 * something writes true under KEY_AVAILABLE.
 */
package core

import app.storage.MmkvHelper

/**
 * The new-user free trial offer: available while the account has not used it. The flag is stored
 * under "key_free_trial_available" (set from the client configuration); without it there is no offer.
 */
object FreeTrialConfig {
    const val KEY_AVAILABLE = "key_free_trial_available"

    @JvmStatic
    fun isAvailable(): Boolean = MmkvHelper.getInstance().getBoolean(KEY_AVAILABLE, false)
}
