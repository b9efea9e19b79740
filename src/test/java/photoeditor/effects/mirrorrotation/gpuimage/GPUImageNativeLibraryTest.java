package photoeditor.effects.mirrorrotation.gpuimage;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** Plain JUnit: the native library binds to one class loader, so no Robolectric test loads it. */
public class GPUImageNativeLibraryTest {
    /**
     * A 4x2 NV21 frame: a grey 2x2 block, then a block with V 200, U 60 whose rows of luma 200
     * and 50 clamp red high and blue low.
     */
    private static final byte[] FRAME = {
            (byte) 128, (byte) 128, (byte) 200, (byte) 200,
            (byte) 128, (byte) 128, 50, 50,
            (byte) 128, (byte) 128, (byte) 200, 60};

    @Test
    public void convertsAnNv21FrameToColourIntsAndToRgbaBytes() {
        int[] out = new int[8];
        GPUImageNativeLibrary.YUVtoARBG(FRAME, 4, 2, out);
        assertArrayEquals(new int[] {
                0xFF808080, 0xFF808080, 0xFFFFAC50, 0xFFFFAC50,
                0xFF808080, 0xFF808080, 0xFF971600, 0xFF971600}, out);
        GPUImageNativeLibrary.YUVtoRBGA(FRAME, 4, 2, out);
        assertArrayEquals(new int[] {
                0xFF808080, 0xFF808080, 0xFF50ACFF, 0xFF50ACFF,
                0xFF808080, 0xFF808080, 0xFF001697, 0xFF001697}, out);
    }
}
