/*
 * Binds ScoreRecord rows to list items, each showing either a score or a lock icon. getView
 * inflates the row layout only for views that are not recycled and caches the child views in a
 * ViewHolder stored as the view's tag. It then fills the title, font and score or lock state from
 * the record at that position. The font is loaded from assets once in the constructor and reused
 * for every row.
 */
package com.torrerio.pre5.tests;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.records.ScoreRecord;
import com.torrerio.pre5.common.ActivationHelper;

import java.util.ArrayList;

public final class TestUnitAdapter extends ArrayAdapter<ScoreRecord> {
    private final Activity activity;
    private Typeface typeface;
    private final ArrayList<ScoreRecord> items;

    public TestUnitAdapter(Activity activity, ArrayList<ScoreRecord> items) {
        super(activity, R.layout.lv_item_unittests, items);
        this.activity = activity;
        this.items = items;
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/din_round_medium.ttf");
    }


    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.lv_item_unittests, null);
            // configure view holder
            viewHolder = new ViewHolder();
            viewHolder.subCategoryText = convertView.findViewById(R.id.textViewSubCatAdy);
            viewHolder.scoreText = convertView.findViewById(R.id.tvScore);
            viewHolder.lockIcon = convertView.findViewById(R.id.imgLockIcon);
            convertView.setTag(viewHolder);

            convertView.setTag(R.id.textViewSubCatAdy, viewHolder.subCategoryText);
            convertView.setTag(R.id.tvScore, viewHolder.scoreText);
        } else {
            // A recycled view already carries the ViewHolder tagged when it was inflated, so the
            // child lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //Data Binding
        viewHolder.subCategoryText.setTypeface(this.typeface, Typeface.NORMAL);
        viewHolder.subCategoryText.setText(items.get(index).getTitle());

        // The score is visible for rank at most 2 with count 5, for rank below 2 with count 4, or
        // on an activated device; for example, rank 2 with count 5 shows the score, while rank 2
        // with count 4 shows the lock on a device that is not activated.
        if ((items.get(index).getRank() <= 2 && items.get(index).getCount() == 5) ||
                (items.get(index).getRank() < 2 && items.get(index).getCount() == 4) ||
                ActivationHelper.isDeviceActivated(activity)) {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.lockIcon.setVisibility(View.GONE);
            // A ratio of 0 or less shows the prompt instead of a number; 37.5 would be formatted
            // as 37.50 followed by a percent sign.
            if (items.get(index).getRatio() > 0) {
                String ratio = String.format("%.2f", items.get(index).getRatio());
                viewHolder.scoreText.setText(ratio + " %");
            } else {
                viewHolder.scoreText.setText("Start Now");
            }
        } else {
            // Both visibilities are set in every branch because a recycled row may still hold the
            // opposite state from its previous item.
            viewHolder.scoreText.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static final class ViewHolder {
        protected TextView subCategoryText;
        protected TextView scoreText;
        protected ImageView lockIcon;
    }

}
