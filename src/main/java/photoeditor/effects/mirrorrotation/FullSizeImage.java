/*
 * Shows saved images full size, one at a time, from the shared SavedImages.myList, starting at
 * SavedImages.position1. Buttons or horizontal swipes step through the list with next and pre.
 * delete removes the current file after a confirmation dialog, and share_editedImage sends the
 * shown bitmap through the system chooser. COUNT and MAX track the position in the list and the
 * list's size, and they decide when the previous and next arrows are shown. A banner ad and an
 * interstitial ad load on create. After a delete, Util.isdeleted makes back navigation return to
 * SavedImages.
 */
package photoeditor.effects.mirrorrotation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FullSizeImage extends AppCompatActivity {
    /**
     * The decoded bitmap now on screen. share_editedImage compresses this object, so it reflects
     * whichever image was last shown.
     */
    Bitmap main;
    public static boolean isShow = false;
    ImageView preImage, nextImage;
    String file;

    /**
     * COUNT indexes SavedImages.myList and MAX is that list's size. delete refreshes MAX after
     * removing an entry; next and pre rely on it.
     */
    public int COUNT, MAX;
    AdView mAdView;

    /**
     * x1 and x2 are the x positions in pixels at touch-down and touch-up. MIN_DISTANCE is the
     * horizontal travel a swipe needs.
     */
    private float x1, x2;
    static final int MIN_DISTANCE = 300;

    InterstitialAd mInterstitialAd;

    File deleteFile;
    private ZoomImage zoomImage;
    LinearLayout buttonsLayout;

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fullimage);

        ActionBar ab = getSupportActionBar();
        if(ab!=null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }


        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // The interstitial is reloaded each time it is closed, so an ad can be ready the next time
        // the user declines a delete.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Util.fullScreenLiveID);
        mInterstitialAd.setAdListener(new AdListener() {
            @SuppressLint("NewApi")
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        Util.megabytesFree();
        // position1 must be a valid index into SavedImages.myList, because it is read directly
        // just below.
        COUNT = SavedImages.position1;
        MAX = SavedImages.myList.size();

        zoomImage = findViewById(R.id.image);
        zoomImage.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_UP: {
                        x2 = event.getX();
                        float deltaX = x2 - x1;
                        Util.megabytesFree();

                        // Example: down at x 100 and up at x 500 gives a deltaX of 400, which is
                        // above 300 and moves right, so pre runs. Up at x 300 gives 200, so
                        // nothing happens.
                        if (Math.abs(deltaX) > MIN_DISTANCE) {
                            if (x2 > x1) {
                                pre(zoomImage);
                            } else {
                                next(zoomImage);
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so ZoomImage still receives the
                // touch for its own handling.
                return false;
            }

        });

        buttonsLayout = findViewById(R.id.buttonsLayout);
        main = BitmapFactory.decodeFile(SavedImages.myList.get(SavedImages.position1));
        file = SavedImages.myList.get(SavedImages.position1);
        zoomImage.setImageBitmap(main);
        nextImage = findViewById(R.id.nextImage);
        preImage = findViewById(R.id.preImage);


        // Hide whichever arrow points past an end of the list. With one image, both are hidden.
        if (COUNT == 0) {
            preImage.setVisibility(View.INVISIBLE);
        }

        if (COUNT == MAX - 1)
            nextImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Advances only while another image follows. Example: with MAX 3 and COUNT 1, COUNT becomes 2,
     * the check against MAX minus 2 fails, and the next arrow is hidden.
     */
    public void next(View view) {
        Util.megabytesFree();
        preImage.setVisibility(View.VISIBLE);
        if (COUNT < MAX - 1) {
            COUNT += 1;
            main = BitmapFactory.decodeFile(SavedImages.myList.get(COUNT));
            file = SavedImages.myList.get(COUNT);
            Animation in = AnimationUtils.makeInAnimation(this, false);
            zoomImage.startAnimation(in);
            zoomImage.setImageBitmap(main);

        } else if (MAX == 1) {
            preImage.setVisibility(View.INVISIBLE);
            nextImage.setVisibility(View.INVISIBLE);
            return;
        }

        if (COUNT <= MAX - 2) {
            nextImage.setVisibility(View.VISIBLE);
        } else {
            nextImage.setVisibility(View.INVISIBLE);
        }
    }


    public void delete(View view) {
        confirmDelete();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Deletes the file at COUNT and removes its path from the shared list. It then picks what to
     * show from the new size. Example with 3 images: deleting index 1 leaves the old index 2 at
     * COUNT 1, which is now last. Deleting index 2 makes COUNT equal the size, so the view wraps
     * to index 0.
     */
    public void delete() {
        File file = new File(SavedImages.myList.get(COUNT));
        file.delete();
        SavedImages.myList.remove(COUNT);

        MAX = SavedImages.myList.size();

        // With no images left, the activity returns to SavedImages with the activities above it
        // cleared, and this screen finishes.
        if (SavedImages.myList.size() == 0) {
            Intent intent = new Intent(getApplicationContext(), SavedImages.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            finish();
        } else if (COUNT == SavedImages.myList.size() - 1) {

            main = BitmapFactory.decodeFile(SavedImages.myList.get(COUNT));
            Animation in = AnimationUtils.makeInAnimation(this, false);
            zoomImage.startAnimation(in);
            zoomImage.setImageBitmap(main);


            nextImage.setVisibility(View.INVISIBLE);
            preImage.setVisibility(View.VISIBLE);
            if (SavedImages.myList.size() == 1) {
                nextImage.setVisibility(View.INVISIBLE);
            }
        } else if (COUNT == SavedImages.myList.size()) {
            COUNT = 0;
            main = BitmapFactory.decodeFile(SavedImages.myList.get(COUNT));
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.t_to_l);
            zoomImage.startAnimation(ani);
            zoomImage.setImageBitmap(main);

            nextImage.setVisibility(View.VISIBLE);
            preImage.setVisibility(View.INVISIBLE);
        } else if (COUNT != SavedImages.myList.size() - 1) {
            main = BitmapFactory.decodeFile(SavedImages.myList.get(COUNT));
            Animation in = AnimationUtils.makeInAnimation(this, false);
            zoomImage.startAnimation(in);
            zoomImage.setImageBitmap(main);

        }
        // One remaining image has no neighbours, so this overrides whatever the branches above
        // set.
        if (SavedImages.myList.size() == 1) {
            nextImage.setVisibility(View.INVISIBLE);
            preImage.setVisibility(View.INVISIBLE);
        }
        // onBackPressed reads this flag to reopen the gallery rather than just finishing.
        Util.isdeleted = true;
        Toast.makeText(getApplicationContext(), "Deleted", 200).show();
    }


    public void share(View view) {
        share_editedImage();
    }


    private void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Delete");

        alertDialogBuilder
                .setMessage("Do you want to delete this image?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Only the Yes button deletes. Choosing No may show the interstitial if it has
                    // loaded.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        delete();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
        alertDialogBuilder.show();
    }


    /**
     * Steps back while COUNT is at least 1. The next arrow is always shown, since the image just
     * left now follows. Example: from COUNT 1 it moves to 0 and the previous arrow is hidden.
     */
    public void pre(View view) {
        Util.megabytesFree();
        nextImage.setVisibility(View.VISIBLE);
        if (COUNT >= 1) {
            COUNT -= 1;
            main = BitmapFactory.decodeFile(SavedImages.myList.get(COUNT));
            file = SavedImages.myList.get(COUNT);
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.t_to_l);
            zoomImage.startAnimation(ani);
            zoomImage.setImageBitmap(main);
        }

        if (COUNT > 0) {
            preImage.setVisibility(View.VISIBLE);
        } else if (MAX == 1) {
            preImage.setVisibility(View.INVISIBLE);
            nextImage.setVisibility(View.INVISIBLE);

        } else if (COUNT == 0) {
            preImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes main to a fixed file in the external storage root, overwriting it each time, and then
     * offers that file through an ACTION_SEND chooser with a subject and Util.link as text.
     */
    public void share_editedImage() {
        String root = Environment.getExternalStorageDirectory().toString();
        File shareFile = new File(root + "/", "PHOTO EFFECTS.PNG");


        try {
            FileOutputStream out = new FileOutputStream(shareFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            main.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // share intent

        Intent email = new Intent(Intent.ACTION_SEND);

        email.setType("image/jpeg");
        email.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{""});
        email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "269+ Photo Effects");
        email.putExtra(Intent.EXTRA_TEXT, Util.link);
        Uri uri = Uri.fromFile(shareFile);
        email.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(email, "Share Image Via : :"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The action bar's up arrow closes this screen the same way back does when nothing was
        // deleted.
        if (item.getItemId() == android.R.id.home) {
            handled = true;
            finish();
        }

        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * The AdView is paused and resumed here, and destroyed in onDestroy, in step with the activity
     * lifecycle.
     */
    public void onPause() {
        mAdView.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After a delete, SavedImages is started with CLEAR_TOP so the existing gallery instance
        // comes back to the front instead of a new copy being stacked.
        if (Util.isdeleted) {
            Intent intent = new Intent(getApplicationContext(), SavedImages.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
