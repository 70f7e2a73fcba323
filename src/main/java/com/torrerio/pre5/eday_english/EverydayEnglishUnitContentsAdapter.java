/*
 * Renders a dialogue list in which heading rows appear bold with no icon and the other rows show a
 * listen or stop icon. setPlayingPosition is the single place that changes which row counts as
 * playing: it writes playingState into the shared items and asks the list to redraw, and getView
 * reads that flag back.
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
import com.torrerio.pre5.records.EverydayEnglishContentItem;

import java.util.ArrayList;

public final class EverydayEnglishUnitContentsAdapter extends ArrayAdapter<EverydayEnglishContentItem> {

    private final Activity activity;
    private final ArrayList<EverydayEnglishContentItem> items;

    /**
     * Both fonts are loaded once from assets when the adapter is built and are reused for every
     * row.
     */
    Typeface mediumTypeface;
    Typeface regularTypeface;

    public EverydayEnglishUnitContentsAdapter(Activity act, ArrayList<EverydayEnglishContentItem> it) {
        super(act, R.layout.lv_item_unit_content_eday_eng, it);
        activity = act;
        items = it;

        mediumTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/din_round_medium.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/din_round_regular.ttf");
    }

    static final class ContentViewHolder {
        protected TextView titleView;
        protected ImageView iconView;
    }

    /**
     * Every item is cleared first, so at most one row is ever flagged; -1 leaves all rows cleared,
     * and any other value must be a valid index into the list. For example, setPlayingPosition(3)
     * while row 1 plays sets row 1 to 0 and row 3 to 1.
     */
    public final void setPlayingPosition(int pos) {
        for (EverydayEnglishContentItem item : items) {
            item.playingState = 0;
        }

        if (pos != -1) items.get(pos).playingState = 1;

        // Triggers a redraw so the visible rows pick up their new icons.
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        ContentViewHolder viewHolder;

        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.lv_item_unit_content_eday_eng, null);

            // configure view holder
            viewHolder = new ContentViewHolder();
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.textViewRowContent);
            viewHolder.iconView = (ImageView) rowView.findViewById(R.id.iconPlayingStatus);
            rowView.setTag(viewHolder);

            // assign tag
            rowView.setTag(R.id.textViewRowContent, viewHolder.titleView);
            rowView.setTag(R.id.iconPlayingStatus, viewHolder.iconView);
        } else {
            viewHolder = (ContentViewHolder) rowView.getTag();
        }

        // display contents
        if (items.get(position).type.equalsIgnoreCase("title")) {
            viewHolder.titleView.setTypeface(mediumTypeface, Typeface.BOLD);
            viewHolder.titleView.setText(items.get(position).text);
            viewHolder.iconView.setImageResource(0);
        } else {
            viewHolder.titleView.setTypeface(regularTypeface, Typeface.NORMAL);
            viewHolder.titleView.setText(items.get(position).text);
            if (items.get(position).playingState == 1) {
                viewHolder.iconView.setImageResource(R.drawable.icon_stop);
            } else {
                viewHolder.iconView.setImageResource(R.drawable.icon_listen);
            }
        }

        return rowView;
    }
}
