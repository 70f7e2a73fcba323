/*
 * Renders each unit as a list row, with its title in a rounded font and an arrow or lock icon.
 * Rows are recycled through a ViewHolder stored as the row's tag, so a reused row skips inflation
 * and view lookups. The lock appears for units ranked above 2 on devices that are not activated,
 * which matches the check WordListUnits makes when a row is clicked.
 */
package com.torrerio.pre5.wordlist;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.records.ScoreRecord;

import java.util.ArrayList;

public final class WordUnitAdapter extends ArrayAdapter<ScoreRecord> {

    private final Activity activity;
    private final ArrayList<ScoreRecord> units;
    private Typeface typeface;

    public WordUnitAdapter(Activity activity, ArrayList<ScoreRecord> units) {
        super(activity, R.layout.lv_item_unit_wordlist, units);

        this.activity = activity;
        this.units = units;

        // Loaded once per adapter from the assets folder and reused for every row.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/din_round_medium.ttf");
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;

        final ViewHolder viewHolder;
        if(rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.lv_item_unit_wordlist, null);

            viewHolder = new ViewHolder();
            viewHolder.title = (TextView)rowView.findViewById(R.id.textViewUnitTitle);
            viewHolder.icon = (ImageView)rowView.findViewById(R.id.imvArrowIcon);
            
            rowView.setTag(viewHolder);
            // Also stores the title view as a keyed tag under its own id, alongside the holder in
            // the plain tag.
            rowView.setTag(R.id.textViewUnitTitle, viewHolder.title);
        }
        else {
            // A recycled row already carries its ViewHolder, so only the bound data is changed
            // below.
            viewHolder = (ViewHolder)rowView.getTag();
        }

        viewHolder.title.setTypeface(typeface, Typeface.NORMAL);
        viewHolder.title.setText(units.get(position).getTitle());

        // units after the second one show a lock until the device is activated
        if(units.get(position).getRank() > 2){
            // Every branch sets an image, so a recycled row never keeps the previous unit's lock
            // or arrow.
            if(!ActivationHelper.isDeviceActivated(activity))
                viewHolder.icon.setImageResource(R.drawable.ic_lock);
            else viewHolder.icon.setImageResource(R.drawable.ic_arrow_item);
        }
        else viewHolder.icon.setImageResource(R.drawable.ic_arrow_item);

        return rowView;
    }

    /**
     * Caches the two row views so getView does not look them up again for recycled rows.
     */
    static final class ViewHolder {
        protected TextView title;
        protected ImageView icon;
    }
}
