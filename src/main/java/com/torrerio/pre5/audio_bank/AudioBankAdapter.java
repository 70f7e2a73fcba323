/*
 * Draws each TitledEntry either as a bold header row or as an audio row with a status icon.
 * Entries of type "title" (any case) show only their text, and the other rows show label and text
 * plus a lock, selected or listen icon. setSelectedPosition writes playingState on the shared
 * entries and asks the list to redraw, and getView reads it back. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.torrerio.pre5.audio_bank;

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

public final class AudioBankAdapter extends ArrayAdapter<TitledEntry> {
    private final Activity activity;
    private final ArrayList<TitledEntry> items;
    Typeface fontMedium, fontRegular;

    /**
     * At most one row carries playingState == 1, and -1 leaves none. Any other position must be a
     * valid index into items.
     */
    public void setSelectedPosition(int position){
        // Clearing every entry first is what keeps the mark on a single row.
        for (EverydayEnglishContentItem item : items){
            item.playingState = 0;
        }
        if (position != -1) items.get(position).playingState = 1;
        // The redraw makes getView pick the new icon; a locked row still shows the lock whatever
        // its state.
        notifyDataSetChanged();
    }

    public AudioBankAdapter(Activity activity, ArrayList<TitledEntry> items)
    {
        super(activity, R.layout.lv_item_audio_bank_list, items);

        this.activity = activity;
        this.items = items;
        // Both fonts load once per adapter, not once per row.
        fontMedium = Typeface.createFromAsset(activity.getAssets(), "fonts/din_round_medium.ttf");
        fontRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/din_round_regular.ttf");
    }

    static final class ViewHolder
    {
        protected TextView contentView;
        protected TextView nameView;
        protected ImageView iconView;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View rowView = view;
        ViewHolder holder;

        if (rowView == null)
        {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.lv_item_audio_bank_list, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) rowView.findViewById(R.id.textViewRowContent);
            holder.nameView = (TextView) rowView.findViewById(R.id.textViewExerciseName);
            holder.iconView = (ImageView) rowView.findViewById(R.id.iconPlayingStatus);
            rowView.setTag(holder);
            // getView reads the holder back from the plain tag; these keyed tags also expose each
            // view by its id.
            rowView.setTag(R.id.textViewRowContent, holder.contentView);
            rowView.setTag(R.id.textViewExerciseName, holder.nameView);
            rowView.setTag(R.id.iconPlayingStatus, holder.iconView);
        }
        else
        {
            holder = (ViewHolder)rowView.getTag();
        }

        // Each branch sets typeface, name, text and icon, because a recycled row may still carry
        // the other kind's values.
        if (items.get(position).type.equalsIgnoreCase("title")){
            holder.contentView.setTypeface(fontMedium, Typeface.BOLD);
            holder.nameView.setText("");
            holder.contentView.setText(items.get(position).text);
            // Resource 0 clears the icon so a header doesn't keep an audio row's image.
            holder.iconView.setImageResource(0);

        } else {
            holder.contentView.setTypeface(fontRegular, Typeface.NORMAL);
            holder.nameView.setText(items.get(position).label);
            holder.contentView.setText(" " + items.get(position).text);
            // Lock wins over selection: a level 3 row on a non-activated device shows the lock
            // even when its playingState is 1.
            if (items.get(position).level > 2  && !ActivationHelper.isDeviceActivated(activity)){
                holder.iconView.setImageResource(R.drawable.ic_lock);
            } else {
                if (items.get(position).playingState == 1) {
                    holder.iconView.setImageResource(R.drawable.icon_selected2);
                } else {
                    holder.iconView.setImageResource(R.drawable.icon_listen);
                }
            }
        };

        return rowView;
    }
}
