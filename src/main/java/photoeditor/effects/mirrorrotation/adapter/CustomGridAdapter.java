/*
 * Grid adapter that shows each label from one array in a font loaded from the assets fonts folder,
 * with the font file named by the matching entry of a second array. Each call to getView builds
 * its cell from scratch.
 */
package photoeditor.effects.mirrorrotation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import photoeditor.effects.mirrorrotation.R;

public class CustomGridAdapter extends ArrayAdapter<String> {
    private Context context;
    private final String[] gridValues ;
    private final String[] gridTTS ;

    //Constructor to initialize values
    public CustomGridAdapter(Context context, String[] gridValues, String[] gridTTS) {
            // Passing gridTTS as the data makes getCount return its length, while getView indexes
            // gridValues by the same position, so gridValues must be at least as long or it throws
            // out of bounds.
            super(context, R.layout.grid_item, gridTTS);

            this.context = context;
            this.gridValues = gridValues;
            this.gridTTS = gridTTS;

            }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // Inflate the views from XML
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            // A fresh view is inflated each call and convertView is ignored. With a null parent,
            // the layout params on the XML root are not applied.
            gridView = inflater.inflate(R.layout.grid_item, null);
            TextView buttonLabel = gridView.findViewById(R.id.grid_item_label_static);
        buttonLabel.setText(gridValues[position]);

        // An entry "a.ttf" at position 0 loads assets/fonts/a.ttf for the first cell.
        Typeface typeface=Typeface.createFromAsset(context.getAssets(), "fonts/"+gridTTS[position]);
        buttonLabel.setTypeface(typeface);

        return gridView;
            }
}
