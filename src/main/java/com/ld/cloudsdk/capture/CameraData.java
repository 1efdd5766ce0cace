/*
 * A plain mutable holder with no checks; all three fields start at 0, which is KBack's value and a
 * size left to be chosen.
 */
package com.ld.cloudsdk.capture;

/**
 * The camera the cloud phone asks for: which one (a CameraType value) and the largest capture size
 * it takes; a zero width or height lets DefaultCamera pick the size.
 */
public class CameraData {
    public int cameraType;
    public int cameraWidth;
    public int cameraHeight;
}
