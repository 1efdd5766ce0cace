/*
 * Stand-in for libcloudsdk.so, the cloud-phone streaming SDK's native library (not available): the
 * JNI entry points that the app's start-up reaches (com.ld.cloudsdk.ClientAPI, its network and
 * process managers). It keeps the log directory and level and writes the SDK's log lines there; the
 * streaming itself (devices, rendering) is not rebuilt.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char log_path[4096];
static int log_level;

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_ClientAPI_nativeInit(JNIEnv *env, jclass cls, jstring log) {
    const char *dir = (*env)->GetStringUTFChars(env, log, NULL);
    snprintf(log_path, sizeof(log_path), "%s/cloudsdk.log", dir);
    (*env)->ReleaseStringUTFChars(env, log, dir);
    return 0;
}

JNIEXPORT void JNICALL Java_com_ld_cloudsdk_ClientAPI_nativeCleanup(JNIEnv *env, jclass cls) {
    log_path[0] = 0;
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_ClientAPI_nativeSetLogLevel(JNIEnv *env, jclass cls, jint level) {
    log_level = level;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_ClientAPI_nativeWriteLog(JNIEnv *env, jclass cls, jstring tag, jint level, jstring message) {
    if (level < log_level || log_path[0] == 0) {
        return 0;
    }
    FILE *f = fopen(log_path, "a");
    if (f == NULL) {
        return -1;
    }
    const char *t = tag ? (*env)->GetStringUTFChars(env, tag, NULL) : "";
    const char *m = message ? (*env)->GetStringUTFChars(env, message, NULL) : "";
    fprintf(f, "%d %s: %s\n", level, t, m);
    if (tag) (*env)->ReleaseStringUTFChars(env, tag, t);
    if (message) (*env)->ReleaseStringUTFChars(env, message, m);
    fclose(f);
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_ld_cloudsdk_ClientAPI_nativeStartPing(JNIEnv *env, jclass cls, jstring host, jshort count,
        jlong interval, jlong size, jobject callback) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_ld_cloudsdk_ClientAPI_nativeStopPing(JNIEnv *env, jclass cls, jlong id) {
}

JNIEXPORT void JNICALL Java_com_ld_cloudsdk_network_NetworkStatusManager_networkChange(JNIEnv *env, jobject self, jboolean connected) {
}

JNIEXPORT void JNICALL Java_com_ld_cloudsdk_process_ProcessPriorityManager_setProcessPriority(JNIEnv *env, jobject self, jboolean bg) {
}

/*
 * Clients and devices (com.ld.cloudsdk.Client, Device, render.RenderBridge): a client and a
 * device get a handle, but no phone is reached from this machine, so a device never reports
 * ready and every request on it answers NOT_AVAILABLE without calling its callback.
 */
#define NOT_AVAILABLE 10010
static jlong next_handle = 1;

static void put_handle(JNIEnv *env, jlongArray slot) {
    jlong h = next_handle++;
    (*env)->SetLongArrayRegion(env, slot, 0, 1, &h);
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Client_nativeAdd(JNIEnv *env, jclass cls, jobject param, jlongArray handle) {
    put_handle(env, handle);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Client_nativeQueryDeviceAddress(JNIEnv *env, jclass cls, jlong client,
        jstring deviceId, jstring uid, jstring token, jobject callback) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeAddDevice(JNIEnv *env, jclass cls, jlong client, jlongArray handle,
        jobject param, jobject notifies) {
    put_handle(env, handle);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeDeleteDevice(JNIEnv *env, jclass cls, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeRealPlay(JNIEnv *env, jclass cls, jlong h, jobject hwnd, jobject p) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeStopRealPlay(JNIEnv *env, jclass cls, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeSwitchVideoQuality(JNIEnv *env, jclass cls, jlong h, jint v) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeSendSystemKey(JNIEnv *env, jclass cls, jlong h, jint k) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeSendText(JNIEnv *env, jclass cls, jlong h, jstring t) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeClipData(JNIEnv *env, jclass cls, jlong h, jstring t) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeKickOutOther(JNIEnv *env, jclass cls, jlong h) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeMute(JNIEnv *env, jclass cls, jlong h, jboolean m) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeQueryScreen(JNIEnv *env, jclass cls, jlong h, jobject cb) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeQueryDisk(JNIEnv *env, jclass cls, jlong h, jobject cb) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeGetResourceDetail(JNIEnv *env, jclass cls, jlong h, jobject cb) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeUpdateToken(JNIEnv *env, jclass cls, jlong h, jstring t) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeGetPreview(JNIEnv *env, jclass cls, jlong h, jobject p, jobject cb) { return NOT_AVAILABLE; }

JNIEXPORT jlong JNICALL Java_com_ld_cloudsdk_render_RenderBridge_videoRenderInit(JNIEnv *env, jobject self) { return next_handle++; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_render_RenderBridge_markUseSurface(JNIEnv *env, jobject self, jlong h, jboolean m) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_render_RenderBridge_videoRenderUpdateSurface(JNIEnv *env, jobject self, jlong h, jobject s) { return 0; }
JNIEXPORT void JNICALL Java_com_ld_cloudsdk_render_RenderBridge_videoRenderOnDrawFrame(JNIEnv *env, jobject self, jlong h) { }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_render_RenderBridge_videoRenderDestroy(JNIEnv *env, jobject self, jlong h) { return 0; }
JNIEXPORT jlong JNICALL Java_com_ld_cloudsdk_render_RenderBridge_audioRenderInit(JNIEnv *env, jobject self) { return next_handle++; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_render_RenderBridge_audioRenderDestroy(JNIEnv *env, jobject self, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeShake(JNIEnv *env, jclass cls, jlong h) { return NOT_AVAILABLE; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeIDR(JNIEnv *env, jclass cls, jlong h) { return NOT_AVAILABLE; }
