/*
 * Helpers shared by the activity tests, and one start-up test. saveFolder, makeImages and launch
 * retrace the user's path: image files in the external folder named after the app, then whichever
 * activity the package's launch Intent names, cast to SavedImages. shownWidth reads the width of
 * the viewer's bitmap, which identifies a made image.
 */
package photoeditor.effects.mirrorrotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: copies the images of -Dimages=DIR (else makes two PNGs) into the save folder,
 * launches the launcher activity as the launcher does and prints what the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static File saveFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Creates the folder if needed so writes succeed; an existing folder is returned as it is.
        folder.mkdirs();
        return folder;
    }

    /** Image i (from 1) is 10*i pixels wide, so the shown bitmap tells which one it is. */
    static void makeImages(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            // Written with the desktop ImageIO, all 10 pixels high; image3.png is 30 wide.
            ImageIO.write(new BufferedImage(10 * i, 10, BufferedImage.TYPE_INT_RGB), "png", new File(saveFolder(), "image" + i + ".png"));
        }
    }

    static SavedImages launch() throws Exception {
        // The package name must match the app's, and the Intent comes from the manifest's launcher
        // entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("photoeditor.effects.mirrorrotation");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails if the launcher activity is not SavedImages.
        return (SavedImages) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static int shownWidth(FullSizeImage viewer) {
        // Assumes the viewer's image view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ZoomImage) viewer.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void startListsTheSavedImagesAndOpensTheTappedOne() throws Exception {
        String images = System.getProperty("images");
        // Without the property, two made images, 10 and 20 wide, are used.
        if (images == null) {
            makeImages(2);
        } else {
            for (File image : new File(images).listFiles()) {
                Files.copy(image.toPath(), new File(saveFolder(), image.getName()).toPath());
            }
        }
        SavedImages screen = launch();
        // The app object under test must be the one EffectsApplication hands out.
        assertSame(RuntimeEnvironment.getApplication(), EffectsApplication.getInstance());
        for (int i = 0; i < screen.grid.getCount(); i++) {
            System.out.println("listed: " + new File((String) screen.grid.getItemAtPosition(i)).getName());
        }
        // With outside images the count and widths are unknown, so the test stops after printing.
        if (images != null) {
            return;
        }
        assertEquals(2, screen.grid.getCount());
        screen.grid.performItemClick(screen.grid.getChildAt(1), 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullSizeImage.class.getName(), opened.getComponent().getClassName());
        // Tapping cell 1 opens image2, which is 20 pixels wide.
        assertEquals(20, shownWidth(Robolectric.buildActivity(FullSizeImage.class, opened).setup().get()));
    }
}
