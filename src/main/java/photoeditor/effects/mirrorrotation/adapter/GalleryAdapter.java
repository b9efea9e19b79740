/*
 * Effect-picker adapter whose rows each show the bitmap passed to the constructor plus a thumbnail
 * decoded from the drawable id at that position. The row whose position equals the shared
 * Util.mSelectedItem gets a highlight background on its frame. Rows are inflated fresh on every
 * call.
 */
package photoeditor.effects.mirrorrotation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import photoeditor.effects.mirrorrotation.R;
import photoeditor.effects.mirrorrotation.Util;

public class GalleryAdapter extends ArrayAdapter<Integer> {

    Context ctx;
    private Integer[] mImageIds;
    Bitmap bitmap;
    public GalleryAdapter(Context context, Integer[] mImageIds,Bitmap bitmap ) {
        super(context, R.layout.contact_list_row, mImageIds);
        ctx = context;
        this.mImageIds = mImageIds;
this.bitmap=bitmap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.contact_list_row, parent, false);
        ImageView image2 = rowView.findViewById(R.id.image2);
        FrameLayout fr = rowView.findViewById(R.id.backfra);
        // Only the selected row's frame gets a background. Others keep the layout default, since
        // rows are not reused.
        if( Util.mSelectedItem == position){
            fr.setBackgroundResource(R.drawable.effectsback2);
        }

        ImageView image=rowView.findViewById(R.id.name);
        image.setImageBitmap(bitmap);

        // The drawable is decoded at full size on every call, then scaled to a fixed 100 by 100
        // with filtering. This distorts other aspect ratios: a 200 by 100 drawable is squeezed to
        // half its width.
        Bitmap BitmapOrg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(ctx.getResources(), mImageIds[position]), 100, 100, true);

        image2.setImageBitmap(BitmapOrg);

        return rowView;
    }
}
