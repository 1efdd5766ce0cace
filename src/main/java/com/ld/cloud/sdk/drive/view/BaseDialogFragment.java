/*
 * Shared base that gives the drive dialogs one guarded way to close.
 */
package com.ld.cloud.sdk.drive.view;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the cloud drive dialogs.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Closes the dialog if it is showing; safe to call after the state was saved or when the
     * dialog is already gone.
     */
    public void dismissDialog() {
        // A dialog that was never added, or was already removed, is left alone.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

}
