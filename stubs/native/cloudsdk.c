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

/* Client.nativeAdd / Device.nativeAddDevice: the streaming client and its devices are not available
 * here; both answer -1 and leave the handle at 0, so a device never becomes ready. */
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Client_nativeAdd(JNIEnv *env, jclass cls, jobject param, jlongArray handle) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeAddDevice(JNIEnv *env, jclass cls, jlong client, jlongArray handle,
                                                                  jobject param, jobject notifies) {
    return -1;
}

/* One-handle device calls (stop, shake, kick out, key frame, delete): nothing to do without a device. */
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeStopRealPlay(JNIEnv *env, jclass cls, jlong handle) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeShake(JNIEnv *env, jclass cls, jlong handle) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeKickOutOther(JNIEnv *env, jclass cls, jlong handle) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeIDR(JNIEnv *env, jclass cls, jlong handle) { return 0; }
JNIEXPORT jint JNICALL Java_com_ld_cloudsdk_Device_nativeDeleteDevice(JNIEnv *env, jclass cls, jlong handle) { return 0; }
