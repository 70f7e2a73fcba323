/*
 * Feeds a ListView with one row per ScoreRecord, showing its title in a font loaded once from
 * assets and an icon chosen from its rank and the device's activation state. getView recycles rows
 * through a holder kept as the row's tag, so the title and icon views are looked up only when a
 * row is first inflated.
 */
package com.torrerio.pre5.eday_english;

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

public final class EverydayEnglishUnitAdapter extends ArrayAdapter<ScoreRecord> {
    private final Activity activity;
    private final ArrayList<ScoreRecord> units;
    private Typeface typeface;

    static final class UnitViewHolder {
        protected TextView titleView;
        protected ImageView iconView;
    }

    public EverydayEnglishUnitAdapter(Activity act, ArrayList<ScoreRecord> exs) {
        super(act, R.layout.lv_item_unit_eday_eng, exs);
        activity = act;
        units = exs;

        // The font is read from assets once here and shared by every row rather than reloaded on
        // each getView call.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/din_round_medium.ttf");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        final UnitViewHolder viewHolder;
        // Only a freshly inflated row needs its child views looked up; a recycled row already
        // carries its holder in the untagged slot read in the else branch.
        if(rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.lv_item_unit_eday_eng, null);
            // configure view holder
            viewHolder = new UnitViewHolder();
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.textViewUnitTitle);
            viewHolder.iconView = (ImageView) rowView.findViewById(R.id.imvArrowIcon);
            rowView.setTag(viewHolder);

            // assign tag
            rowView.setTag(R.id.textViewUnitTitle, viewHolder.titleView);
        }

        else {
            viewHolder = (UnitViewHolder) rowView.getTag();
        }

        // display contents
        viewHolder.titleView.setTypeface(typeface, Typeface.NORMAL);
        viewHolder.titleView.setText(units.get(position).getTitle());

        // Ranks 1 and 2 stay open, while higher ranks such as 3 show the lock unless the device is
        // activated. Both branches set the image, so a recycled row never keeps the other row's
        // icon.
        if(units.get(position).getRank() <= 2 || ActivationHelper.isDeviceActivated(activity)) {
            viewHolder.iconView.setImageResource(R.drawable.ic_arrow_item);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.ic_lock);
        }

        return rowView;
    }
}
