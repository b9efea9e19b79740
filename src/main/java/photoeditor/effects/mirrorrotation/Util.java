/*
 * Static fields shared across screens: selection indexes the adapters read, a deletion flag, two
 * strings and a heap estimate.
 */
package photoeditor.effects.mirrorrotation;

public class Util {
    public static int textPosition, mSelectedItem, mSelectedItem2, filterPos;
    public static boolean isdeleted;
    public static String fullScreenLiveID = "ca-app-pub-3940256099942544/1033173712";
    public static String link = "https://play.google.com/store/apps/details?id=photoeditor.effects.mirrorrotation";

    /**
     * Heap the app may still allocate, in megabytes.
     */
    public static long megabytesFree() {
        Runtime rt = Runtime.getRuntime();
        // Unreached maximum plus the free part of what is already allocated; for example 256 MB
        // max, 100 MB total and 20 MB free gives 176.
        return (rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) / 1048576;
    }
}
