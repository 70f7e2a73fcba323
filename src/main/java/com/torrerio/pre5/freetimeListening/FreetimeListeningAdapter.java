/*
 * Renders the freetime listening list of TitledEntry rows: headings in bold with no subtitle or
 * icon, and tracks with their label, text and an icon that shows a lock, a selected mark or a
 * listen mark. setPlayingPosition flags at most one item as playing and redraws; getView turns
 * that flag and the device's activation state into the icon.
 */
package com.torrerio.pre5.freetimeListening;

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
import com.torrerio.pre5.records.EverydayEnglishContentItem;
import com.torrerio.pre5.records.TitledEntry;

import java.util.ArrayList;

public final class FreetimeListeningAdapter extends ArrayAdapter<TitledEntry> {

    private final Activity activity;
    private final ArrayList<TitledEntry> items;

    Typeface mediumTypeface;
    Typeface regularTypeface;

    public FreetimeListeningAdapter(Activity activity, ArrayList<TitledEntry> items) {
        super(activity, R.layout.lv_item_freetime_listening_list, items);
        this.activity = activity;
        this.items = items;

        // Fonts are read from assets once here and shared by every row.
        mediumTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/din_round_medium.ttf");
        regularTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/din_round_regular.ttf");
    }

    static final class FreetimeViewHolder {
        protected TextView titleView;
        protected TextView subtitleView;
        protected ImageView iconView;
    }

    public final void setPlayingPosition(int pos) {
        // TitledEntry items are walked through their EverydayEnglishContentItem supertype to clear
        // playingState, so only the chosen index ends up flagged, unless it is -1.
        for (EverydayEnglishContentItem item : items) {
            item.playingState = 0;
        }

        if (pos != -1) items.get(pos).playingState = 1;

        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        FreetimeViewHolder vh;

        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.lv_item_freetime_listening_list, null);

            // configure view holder
            vh = new FreetimeViewHolder();
            vh.titleView = (TextView) view.findViewById(R.id.textViewRowContent);
            vh.subtitleView = (TextView) view.findViewById(R.id.textViewExerciseName);
            vh.iconView = (ImageView) view.findViewById(R.id.iconPlayingStatus);
            // The holder goes in the untagged slot, which is the one read back when a row is
            // recycled.
            view.setTag(vh);

            // assign tag
            view.setTag(R.id.textViewRowContent, vh.titleView);
            view.setTag(R.id.textViewExerciseName, vh.subtitleView);
            view.setTag(R.id.iconPlayingStatus, vh.iconView);
        } else {
            vh = (FreetimeViewHolder) view.getTag();
        }

        // display contents
        if (items.get(position).type.equalsIgnoreCase("title")) {
            vh.titleView.setTypeface(mediumTypeface, Typeface.BOLD);
            // Headings blank the subtitle and the icon, so a recycled track row does not leave its
            // label or icon behind.
            vh.subtitleView.setText("");
            vh.titleView.setText(items.get(position).text);
            vh.iconView.setImageResource(0);
        } else {
            vh.titleView.setTypeface(regularTypeface, Typeface.NORMAL);
            vh.subtitleView.setText(items.get(position).label);
            vh.titleView.setText(" " + items.get(position).text);

            // The lock check comes before the playing flag, so a row above level 2 on a device
            // that is not activated shows the lock even when flagged; levels 1 and 2 always show
            // the listen or selected icon.
            if (items.get(position).level > 2 && !ActivationHelper.isDeviceActivated(activity)) {

                vh.iconView.setImageResource(R.drawable.ic_lock);
            } else {

                if (items.get(position).playingState == 1) {
                    vh.iconView.setImageResource(R.drawable.icon_selected2);
                } else {
                    vh.iconView.setImageResource(R.drawable.icon_listen);
                }
            }
        }

        return view;
    }
}
