/*
 * Binds each ScoreRecord in a list to a row that shows its title in a bundled rounded font,
 * followed by a trailing icon. Rows are inflated once and then recycled through a ViewHolder
 * stored as the view's tag, so a reused row only has its text and icon rewritten. The icon is a
 * lock for records ranked above 2 on a device that is not activated, and an arrow otherwise, which
 * matches the check SubCategoryListActivity makes when a row is tapped.
 */
package com.torrerio.pre5.subCategories;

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

public final class SubCategoryAdapter extends ArrayAdapter<ScoreRecord> {
    private final Activity activity;
    private final ArrayList<ScoreRecord> items;
    /**
     * Loaded from the app's assets once per adapter, not once per row.
     */
    private Typeface typeface;

    public SubCategoryAdapter(Activity act, ArrayList<ScoreRecord> itemList) {
        super(act, R.layout.lv_item_subcategory, itemList);
        this.activity = act;
        this.items = itemList;
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/din_round_medium.ttf");
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups.
     */
    static final class ViewHolder {
        protected TextView textView;
        protected ImageView imageView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            final LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.lv_item_subcategory, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.textViewSubCatAdy);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imvArrowIcon);
            view.setTag(viewHolder);
            // Also stores the title view under its own id key; getView reads back only the
            // untagged holder.
            view.setTag(R.id.textViewSubCatAdy, viewHolder.textView);
        } else {
            view = convertView;
        }
        // This cast is valid in both branches, because every row this adapter creates carries a
        // ViewHolder tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.textView.setTypeface(typeface, Typeface.NORMAL);
        holder.textView.setText(items.get(position).getTitle());

        // Ranks 1 and 2 are always open; for example, rank 3 on a device that is not activated
        // shows the lock.
        if(items.get(position).getRank() > 2 && !ActivationHelper.isDeviceActivated(activity))
            holder.imageView.setImageResource(R.drawable.ic_lock);
        else holder.imageView.setImageResource(R.drawable.ic_arrow_item);
        return view;
    }



}
