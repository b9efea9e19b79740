/*
 * List adapter that shows one drawable per row and marks the row whose position equals the shared
 * Util.mSelectedItem2 with a highlight background.
 */
package photoeditor.effects.mirrorrotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import photoeditor.effects.mirrorrotation.R;
import photoeditor.effects.mirrorrotation.Util;

public class EmogiAdapter extends ArrayAdapter<Integer> {

    Context ctx;
    private Integer[] mImageIds;

    public EmogiAdapter(Context context, Integer[] mImageIds) {
        super(context, R.layout.emogi_row, mImageIds);
        ctx = context;
        this.mImageIds = mImageIds;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.emogi_row, parent, false);
        ImageView image2 = rowView.findViewById(R.id.image2);
        // Only the selected row gets a background set. Other rows keep the emogi_row default,
        // which holds because each row is inflated anew rather than recycled.
        if( Util.mSelectedItem2 == position){
            image2.setBackgroundResource(R.drawable.effectsback2);
        }
        // Each array entry is used as a drawable resource id.
        image2.setImageResource(mImageIds[position]);
        return rowView;
    }
}
