/*
 * Robolectric tests that lay out each editor adapter in a real GridView or ListView and check the
 * rows it builds: labels, fonts, drawables, and which row carries the highlight background. The
 * highlight follows a static Util field, so each test sets its field before building rows. Where a
 * drawable came from is checked through the shadow's created-from resource id.
 */
package photoeditor.effects.mirrorrotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photoeditor.effects.mirrorrotation.adapter.EmogiAdapter;
import photoeditor.effects.mirrorrotation.adapter.FilterGalleryAdapter;
import photoeditor.effects.mirrorrotation.adapter.GalleryAdapter;

/** Each editor adapter set on the kind of list view its screen gives it. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Two drawable ids, used as sticker and frame content and, in the filter test, also matched as
     * backgrounds.
     */
    private final Integer[] drawables = {R.drawable.selec, R.drawable.selec2};

    /**
     * A list creates child views only when measured and laid out, so without this the child count
     * would be 0; the fixed 480x800 size fits every row these tests use.
     */
    private static View[] rows(AbsListView list, ArrayAdapter<?> adapter) {
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    private static int resourceOf(Drawable drawable) {
        // A missing drawable maps to 0 so that "no background" compares like a plain resource id.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void fontGridsLabelEachEntryInItsOwnFont() {
        String[] values = {"Oblique", "Bold"};
        String[] fonts = {"DejaVuSansMono-Oblique.ttf", "DejaVuSansMono-BoldOblique.ttf"};
        // Highlights the second cell of the first grid; the second grid, a class of the same name
        // in the adapter package, is checked only for labels and fonts.
        Util.textPosition = 1;
        View[] highlighted = rows(new GridView(context), new CustomGridAdapter(context, values, fonts));
        View[] plain = rows(new GridView(context), new photoeditor.effects.mirrorrotation.adapter.CustomGridAdapter(context, values, fonts));
        assertEquals(2, highlighted.length);
        assertEquals(2, plain.length);
        for (int i = 0; i < 2; i++) {
            for (View cell : new View[] {highlighted[i], plain[i]}) {
                TextView label = cell.findViewById(R.id.grid_item_label_static);
                assertEquals(values[i], label.getText().toString());
                // The family name expected is the asset path, so each label's font is loaded from
                // "fonts/" plus the given file name.
                assertEquals("fonts/" + fonts[i], shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
            }
        }
        assertEquals(0, resourceOf(highlighted[0].getBackground()));
        assertEquals(R.drawable.effectsback2, resourceOf(highlighted[1].getBackground()));
    }

    @Test
    public void stickerGridShowsEachDrawableAndHighlightsTheSelectedOne() {
        // Index 0 is selected, so only the first sticker gets the effectsback2 background.
        Util.mSelectedItem2 = 0;
        View[] rows = rows(new GridView(context), new EmogiAdapter(context, drawables));
        assertEquals(2, rows.length);
        for (int i = 0; i < 2; i++) {
            ImageView image = rows[i].findViewById(R.id.image2);
            assertEquals((int) drawables[i], resourceOf(image.getDrawable()));
            assertEquals(i == 0 ? R.drawable.effectsback2 : 0, resourceOf(image.getBackground()));
        }
    }

    @Test
    public void filterListMarksTheChosenFilterAndEveryOtherAsUnselected() {
        String[] names = {"Mirror", "Rotate", "Sepia"};
        // With index 1 chosen, "Rotate" gets selec2 and "Mirror" and "Sepia" get selec.
        Util.filterPos = 1;
        View[] rows = rows(new ListView(context), new FilterGalleryAdapter(context, names));
        assertEquals(3, rows.length);
        for (int i = 0; i < 3; i++) {
            TextView label = rows[i].findViewById(R.id.image2);
            assertEquals(names[i], label.getText().toString());
            assertEquals(i == 1 ? R.drawable.selec2 : R.drawable.selec, resourceOf(label.getBackground()));
        }
    }

    @Test
    public void effectGalleryPairsTheBitmapWithEachThumbnailAndHighlightsTheSelectedFrame() {
        // A 40x30 photo: every row must show this same instance, while each frame thumbnail comes
        // out 100x100.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Util.mSelectedItem = 1;
        View[] rows = rows(new ListView(context), new GalleryAdapter(context, drawables, photo));
        assertEquals(2, rows.length);
        for (int i = 0; i < 2; i++) {
            assertSame(photo, ((BitmapDrawable) ((ImageView) rows[i].findViewById(R.id.name)).getDrawable()).getBitmap());
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) rows[i].findViewById(R.id.image2)).getDrawable()).getBitmap();
            assertEquals(100, thumbnail.getWidth());
            assertEquals(100, thumbnail.getHeight());
        }
        // The unselected frame has no background at all, not merely a different resource.
        assertNull(rows[0].findViewById(R.id.backfra).getBackground());
        assertEquals(R.drawable.effectsback2, resourceOf(rows[1].findViewById(R.id.backfra).getBackground()));
    }
}
