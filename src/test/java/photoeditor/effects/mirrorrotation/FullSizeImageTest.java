/*
 * Robolectric tests of FullSizeImage reached as a user reaches it: images are written to the save
 * folder, SavedImages is launched as the launcher would, a grid cell is clicked and the Intent it
 * started is built into the viewer. makeImages gives image i a width of 10*i, so the shown
 * bitmap's width tells which image is displayed. Touches are dispatched from the window's root so
 * they pass through the viewer's real dispatch chain. One test swaps the ad classes for shadows
 * that record calls in order.
 */
package photoeditor.effects.mirrorrotation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photoeditor.effects.mirrorrotation.StartTest.shownWidth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

/** The viewer as SavedImages opens it on a tapped image. */
@RunWith(RobolectricTestRunner.class)
public class FullSizeImageTest {
    /**
     * Kept from the last open() so a test can drive the viewer's lifecycle afterwards.
     */
    private ActivityController<FullSizeImage> controller;

    private FullSizeImage open(int images, int tapped) throws Exception {
        StartTest.makeImages(images);
        SavedImages screen = StartTest.launch();
        // getChildAt relies on the grid having laid out its cells during launch; position and id
        // are both the tapped index.
        screen.grid.performItemClick(screen.grid.getChildAt(tapped), tapped, tapped);
        // Builds the viewer from exactly the Intent SavedImages started, then runs it through
        // create, start and resume.
        controller = Robolectric.buildActivity(FullSizeImage.class, shadowOf(screen).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** Asserts which image is shown, by its width, and the visibility of the two arrows. */
    private static void assertShows(FullSizeImage viewer, int width, int pre, int next) {
        assertEquals(width, shownWidth(viewer));
        assertEquals(pre, viewer.preImage.getVisibility());
        assertEquals(next, viewer.nextImage.getVisibility());
    }

    /** Sends a touch event with a pointer at each (x, y) pair, in the view's coordinates, from the window's root. */
    private static void touch(View view, int action, float... xy) {
        int[] at = new int[2];
        // Offsets the given view coordinates to window coordinates, since the event enters at the
        // root.
        view.getLocationInWindow(at);
        // One pointer per (x, y) pair: four numbers make a two-finger event.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Ids follow the pointer index, so the second finger is index 1, as the POINTER_DOWN
            // and POINTER_UP actions encode.
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + xy[2 * i];
            coords[i].y = at[1] + xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void swipe(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, 20);
        // One midpoint move between down and up; every swipe is horizontal at y 20.
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20);
        touch(view, MotionEvent.ACTION_UP, toX, 20);
    }

    /** Taps Delete and answers the dialog with the given button; returns the dialog. */
    private static AlertDialog delete(FullSizeImage viewer, int answer) {
        // Delete is the first child of the button row; Share is the second.
        viewer.buttonsLayout.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(answer).performClick();
        // Runs work posted to the main thread by the click before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void opensOnTheTappedImageWithArrowsHiddenAtTheEnds() throws Exception {
        // One image hides both arrows; opening the last of three shows width 30 with only the back
        // arrow visible.
        assertShows(open(1, 0), 10, View.INVISIBLE, View.INVISIBLE);
        assertShows(open(3, 2), 30, View.VISIBLE, View.INVISIBLE);
    }

    @Test
    public void arrowsAndLongSwipesStepOneImageAndStopAtTheEnds() throws Exception {
        FullSizeImage viewer = open(3, 0);
        ZoomImage image = viewer.findViewById(R.id.image);
        assertShows(viewer, 10, View.INVISIBLE, View.VISIBLE);
        viewer.nextImage.performClick();
        assertShows(viewer, 20, View.VISIBLE, View.VISIBLE);
        // Reaching 30 through leftward 305-pixel swipes and a next click, with no fourth image to
        // go to, leaves the last image shown and the forward arrow hidden.
        swipe(image, 310, 5);
        swipe(image, 310, 5);
        viewer.nextImage.performClick();
        assertShows(viewer, 30, View.VISIBLE, View.INVISIBLE);
        // A 295-pixel drag to the right does not step, while the 305-pixel one that follows steps
        // back to 20, so the stepping distance lies between them.
        swipe(image, 5, 300);
        assertShows(viewer, 30, View.VISIBLE, View.INVISIBLE);
        swipe(image, 5, 310);
        assertShows(viewer, 20, View.VISIBLE, View.VISIBLE);
        // The second back click at the first image changes nothing.
        viewer.preImage.performClick();
        viewer.preImage.performClick();
        assertShows(viewer, 10, View.INVISIBLE, View.VISIBLE);
    }

    @Test
    public void pinchZoomsTheImageAndSwipesStillStep() throws Exception {
        FullSizeImage viewer = open(2, 0);
        ZoomImage image = viewer.findViewById(R.id.image);
        touch(image, MotionEvent.ACTION_DOWN, 110, 100);
        // The second finger goes down with its pointer index shifted into the action.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 110, 100, 210, 100);
        touch(image, MotionEvent.ACTION_MOVE, 60, 100, 260, 100);
        touch(image, MotionEvent.ACTION_MOVE, 10, 100, 310, 100);
        touch(image, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 100, 310, 100);
        touch(image, MotionEvent.ACTION_UP, 10, 100);
        // The finger span goes 100, 200, then 300 pixels; the expected 1.5 is 300/200, the ratio
        // of the last two spans.
        assertEquals(1.5f, image.scale, 0.01f);

        swipe(image, 310, 5);
        assertEquals(20, shownWidth(viewer));
        // A swipe still steps after zooming, and the image it moves to is shown at 1x.
        assertEquals(1f, image.scale, 0f);
    }

    /**
     * Checks the closing path used after deletions: SavedImages started with CLEAR_TOP, and the
     * viewer finishing.
     */
    private static void assertReopensSavedImages(FullSizeImage viewer) {
        Intent reopen = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SavedImages.class.getName(), reopen.getComponent().getClassName());
        assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndShowsTheFollowingImage() throws Exception {
        FullSizeImage viewer = open(3, 2);
        AlertDialog dialog = delete(viewer, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Do you want to delete this image?", shadowOf(dialog).getMessage().toString());
        // Answering No leaves all three files in place.
        assertEquals(3, StartTest.saveFolder().list().length);

        // Deleting the last image drops it from the folder and from the static list, and the
        // viewer moves on to image 1, hiding the back arrow.
        delete(viewer, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(StartTest.saveFolder(), "image3.png").exists());
        assertEquals(2, SavedImages.myList.size());
        assertShows(viewer, 10, View.INVISIBLE, View.VISIBLE);

        delete(viewer, DialogInterface.BUTTON_POSITIVE);
        // With one image left, both arrows are hidden.
        assertShows(viewer, 20, View.INVISIBLE, View.INVISIBLE);

        // Deleting the only remaining image closes the viewer back to the grid.
        delete(viewer, DialogInterface.BUTTON_POSITIVE);
        assertReopensSavedImages(viewer);
        // A fresh SavedImages rescans the folder, so an empty grid shows the files are really
        // gone.
        assertEquals(0, Robolectric.buildActivity(SavedImages.class).setup().get().grid.getCount());
    }

    @Test
    public void shareWritesTheShownImageAndOffersItWithTheLink() throws Exception {
        FullSizeImage viewer = open(2, 1);
        // Share writes the shown image, width 20, to a PNG at the root of external storage and
        // wraps an ACTION_SEND in a chooser carrying the subject, Util.link as text and that
        // file's Uri.
        viewer.buttonsLayout.getChildAt(1).performClick();
        File shared = new File(Environment.getExternalStorageDirectory(), "PHOTO EFFECTS.PNG");
        assertEquals(20, BitmapFactory.decodeFile(shared.getPath()).getWidth());
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("269+ Photo Effects", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Util.link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void upAndBackCloseTheViewerAndBackAfterADeletionReopensSavedImages() throws Exception {
        FullSizeImage viewer = open(2, 0);
        // The Up item in the action bar finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());

        viewer = open(2, 0);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        // Back without a deletion only finishes and starts nothing.
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());

        viewer = open(2, 0);
        // After a deletion, Back reopens SavedImages the same way the final delete does.
        delete(viewer, DialogInterface.BUTTON_POSITIVE);
        viewer.onBackPressed();
        assertReopensSavedImages(viewer);
    }

    /**
     * Static because Robolectric creates the shadow instances, and they reach the test only
     * through fields like these.
     */
    static final List<String> adCalls = new ArrayList<>();
    /**
     * Captured so the test can report a loaded banner itself.
     */
    static AdListener bannerListener;

    @Implements(AdView.class)
    public static class RecordingAdView extends ShadowView {
        @Implementation
        protected void setAdListener(AdListener listener) {
            bannerListener = listener;
        }

        @Implementation
        protected void loadAd(AdRequest request) {
            adCalls.add("banner request");
        }

        @Implementation
        protected void pause() {
            adCalls.add("pause");
        }

        @Implementation
        protected void resume() {
            adCalls.add("resume");
        }

        @Implementation
        protected void destroy() {
            adCalls.add("destroy");
        }
    }

    @Implements(InterstitialAd.class)
    public static class RecordingInterstitialAd {
        @Implementation
        protected void loadAd(AdRequest request) {
            adCalls.add("interstitial request");
        }
    }

    @Test
    @Config(shadows = {RecordingAdView.class, RecordingInterstitialAd.class})
    public void adsAreRequestedAtStartAndTheBannerShowsOnceLoadedAndFollowsTheViewer() throws Exception {
        FullSizeImage viewer = open(1, 0);
        // The banner stays GONE until its listener hears onAdLoaded.
        assertEquals(View.GONE, viewer.mAdView.getVisibility());
        bannerListener.onAdLoaded();
        assertEquals(View.VISIBLE, viewer.mAdView.getVisibility());
        controller.pause().resume().pause().stop().destroy();
        // Both requests come before the first resume; after that the banner pauses and resumes
        // with the viewer, stop records nothing, and destroy is passed on.
        assertEquals(asList("banner request", "interstitial request", "resume", "pause", "resume", "pause", "destroy"), adCalls);
    }
}
