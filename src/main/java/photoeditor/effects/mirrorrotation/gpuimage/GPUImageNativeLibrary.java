/*
 * Loads the native gpuimage-library when the class initializes and declares two native
 * YUV-to-int-pixel converters.
 */
package photoeditor.effects.mirrorrotation.gpuimage;

public class GPUImageNativeLibrary {
	static {
		System.loadLibrary("gpuimage-library");
	}

	public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
	public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);
}
