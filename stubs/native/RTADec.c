/*
 * Stand-in for libRTADec, the closed native HiddenTag decoder that ScanTag/ndk/det/DetNDK.java
 * loads (System.loadLibrary("RTADec")) and that is not to be had. The pom compiles this file with
 * gcc for the machine's own architecture into target/libRTADec.so; Surefire puts target/ on
 * java.library.path. Each of DetNDK's ten native methods forwards to ScanTag.ndk.det.RTADec
 * (stubs/ScanTag/ndk/det/RTADec.java), found through DetNDK's own class loader, which decodes a
 * plain QR code with ZXing. The HiddenTag label format and Micro QR are not rebuilt.
 */
#include <jni.h>

static jclass decoder(JNIEnv *env) {
    return (*env)->FindClass(env, "ScanTag/ndk/det/RTADec");
}

/* The "mat" step: looks for a code in the frame's Y plane; answers a warp type, -1 for none. */
static jint mat(JNIEnv *env, jbyteArray data, jint width, jint height, jint code) {
    jclass c = decoder(env);
    if (c == NULL) return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "mat", "([BIII)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, c, m, data, width, height, code);
}

/* The "det" step: fills the 128-byte buffer and the result slots with what "mat" found. */
static jint det(JNIEnv *env, jbyteArray out, jobjectArray result) {
    jclass c = decoder(env);
    if (c == NULL) return 0;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "det", "([B[Ljava/lang/String;)I");
    return m == NULL ? 0 : (*env)->CallStaticIntMethod(env, c, m, out, result);
}

/* DetNDK.joyNdkMat passes: preview width, preview height, crop x, y, width, height, RTA type. */
#define MAT(name) JNIEXPORT jint JNICALL Java_ScanTag_ndk_det_DetNDK_##name(JNIEnv *env, jobject self, \
    jobject model, jbyteArray data, jint width, jint height, jint x, jint y, jint cropWidth, jint cropHeight, \
    jstring basepath, jint code) { return mat(env, data, width, height, code); }
#define DET(name) JNIEXPORT jint JNICALL Java_ScanTag_ndk_det_DetNDK_##name(JNIEnv *env, jobject self, \
    jobject model, jbyteArray data, jstring basepath, jobjectArray result) { return det(env, data, result); }

MAT(mMatFunc)
MAT(mMatWideFunc)
DET(mjoyDetFunc)
DET(mjoyDetWideFunc)
DET(mjoyDetFunc2)
DET(mjoyDetWideFunc2)
DET(mMicroDetFunc)
DET(mMicroDetWideFunc)
DET(mMicroDetFunc2)
DET(mMicroDetWideFunc2)
