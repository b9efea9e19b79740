/*
 * Lists the PNG and JPEG files in a folder named after the app under external storage as a
 * three-column grid of 200x200 thumbnails, and opens FullSizeImage on a tapped cell. onCreate
 * builds the grid and its click listener once; onResume rescans the folder and sets a new adapter
 * on each return to the screen. The Intent carries no extras, so the tapped index and the paths
 * are left behind in the static fields position1 and myList.
 */
package photoeditor.effects.mirrorrotation;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the images in the app's save folder. Tapping one opens FullSizeImage on it.
 */
public class SavedImages extends AppCompatActivity {
    /**
     * Full paths in sorted file order, backing the grid adapter, so a grid position is also an
     * index into this list.
     */
    public static ArrayList<String> myList = new ArrayList<>();
    public static int position1;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grid = new GridView(this);
        grid.setNumColumns(3);
        setContentView(grid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before startActivity so the value is in place when the next screen
                // starts.
                position1 = position;
                startActivity(new Intent(SavedImages.this, FullSizeImage.class));
            }
        });
    }

    /**
     * Reads the save folder afresh each time the screen comes to the front, so deletions show;
     * a viewer opened from here starts with no deletion made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.isdeleted = false;
        // Cleared before refilling so that repeated resumes do not append duplicates.
        myList.clear();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the grid shows nothing.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            // Files sort by path text, so "image10.png" comes before "image2.png".
            Arrays.sort(files);
            for (File f : files) {
                // matches() must cover the whole lowercased name: "Shot.JPG" and "a.jpeg" pass,
                // "a.gif" and "a.png.bak" do not.
                if (f.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) {
                    myList.add(f.getPath());
                }
            }
        }
        // Resource id 0 is never inflated because getView builds each cell itself.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, myList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = new ImageView(getContext());
                thumb.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(myList.get(position)), 200, 200));
                return thumb;
            }
        });
    }
}
