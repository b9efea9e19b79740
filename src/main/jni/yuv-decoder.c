/* NV21 camera frames to pixels for GPUImageNativeLibrary, with the BT.601 formulas. */
#include <jni.h>

/* Callers add 0.5 before truncating: that rounds to nearest for every value that does not clamp to 0. */
static int clamp(int v) {
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

/* Each pixel as 0xAARRGGBB when argb is set, else as 0xAABBGGRR (bytes R, G, B, A in memory). */
static void convert(JNIEnv *env, jbyteArray yuv, jint width, jint height, jintArray out, int argb) {
    jbyte *in = (*env)->GetPrimitiveArrayCritical(env, yuv, 0);
    jint *px = (*env)->GetPrimitiveArrayCritical(env, out, 0);
    const unsigned char *y = (const unsigned char *) in, *vu = y + width * height;
    for (int j = 0; j < height; j++) {
        for (int i = 0; i < width; i++) {
            const unsigned char *c = vu + (j / 2) * width + (i & ~1);
            int l = y[j * width + i], v = c[0] - 128, u = c[1] - 128;
            int r = clamp((int) (l + 1.402f * v + 0.5f));
            int g = clamp((int) (l - 0.344f * u - 0.714f * v + 0.5f));
            int b = clamp((int) (l + 1.772f * u + 0.5f));
            px[j * width + i] = (jint) (0xFF000000u | (argb ? r << 16 | g << 8 | b : b << 16 | g << 8 | r));
        }
    }
    (*env)->ReleasePrimitiveArrayCritical(env, out, px, 0);
    (*env)->ReleasePrimitiveArrayCritical(env, yuv, in, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_photoeditor_effects_mirrorrotation_gpuimage_GPUImageNativeLibrary_YUVtoRBGA(
        JNIEnv *env, jclass cls, jbyteArray yuv, jint width, jint height, jintArray out) {
    convert(env, yuv, width, height, out, 0);
}

JNIEXPORT void JNICALL Java_photoeditor_effects_mirrorrotation_gpuimage_GPUImageNativeLibrary_YUVtoARBG(
        JNIEnv *env, jclass cls, jbyteArray yuv, jint width, jint height, jintArray out) {
    convert(env, yuv, width, height, out, 1);
}
