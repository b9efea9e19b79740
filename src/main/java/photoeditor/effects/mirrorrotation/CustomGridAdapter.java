/*
 * Builds grid cells that each show a label from gridValues in a typeface loaded from the app's
 * assets fonts folder, with the file name taken from the matching gridTTS entry. The cell whose
 * position equals Util.textPosition gets a different background. Each call to getView inflates a
 * new cell.
 */
package photoeditor.effects.mirrorrotation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomGridAdapter extends ArrayAdapter<String> {
    private Context context;
    private final String[] gridValues;
    private final String[] gridTTS;


    public CustomGridAdapter(Context context, String[] gridValues,  String[] gridTTS) {

        // The base adapter is backed by gridTTS, so its length sets the cell count, and gridValues
        // needs at least that many entries.
        super(context, R.layout.grid_item, gridTTS);

        this.context = context;
        this.gridValues = gridValues;
        this.gridTTS=gridTTS;


    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = inflater.inflate(R.layout.grid_item, null);


        TextView gridTextView = gridView.findViewById(R.id.grid_item_label_static);
        // Util.textPosition is read on every getView call, so changing it and redrawing the grid
        // moves the highlight.
        if (Util.textPosition == position) {
            gridView.setBackgroundResource(R.drawable.effectsback2);
        }
        gridTextView.setText(gridValues[position]);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/"+gridTTS[position]);
        gridTextView.setTypeface(tf);





        return gridView;
    }



}
