/*
 * Adapter that lists filter names as text rows and highlights the row whose position equals the
 * shared Util.filterPos. Every call inflates a new row, which the ViewHolder lint suppression
 * permits. Each row gets either the selected or the plain background, so rebuilt rows follow the
 * current Util.filterPos.
 */
package photoeditor.effects.mirrorrotation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import photoeditor.effects.mirrorrotation.R;
import photoeditor.effects.mirrorrotation.Util;

@SuppressLint("ViewHolder")
public class FilterGalleryAdapter extends ArrayAdapter<String> {

    Context ctx;
    private String[] mImages;


    public FilterGalleryAdapter(Context context, String[] mImages) {
        super(context, R.layout.filter_gallery_row, mImages);
        ctx = context;
        this.mImages = mImages;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.filter_gallery_row, parent, false);
        // The view with id image2 is used as a TextView here, so filter_gallery_row must declare
        // it as one.
        TextView label = rowView.findViewById(R.id.image2);
        label.setText(mImages[position]);
        // Both branches set a background. With filterPos 2, only the third row gets selec2 and
        // every other row gets selec.
        if( Util.filterPos == position){
            label.setBackgroundResource(R.drawable.selec2);
        }
        else
        {
            label.setBackgroundResource(R.drawable.selec);
        }
        return rowView;
    }
}
