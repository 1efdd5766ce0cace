/*
 * Holds no camera logic here, only the nested callback interface.
 */
package com.ld.cloudsdk.capture;

/**
 * The client camera that feeds the cloud phone's camera. Only its exception callback type is used
 * by the app's code (VirtualAudioRecorder shares it).
 */
public class VirtualCamera {
    public interface OnExceptionCallback {
        /**
         * The listener receives the Exception as it was thrown.
         */
        void onException(Exception ex);
    }
}
