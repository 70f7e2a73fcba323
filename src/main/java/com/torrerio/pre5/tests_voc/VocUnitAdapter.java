/*
 * Binds ScoreRecord rows for the vocabulary units list, showing either the saved test percentage
 * or a lock icon. getView inflates the row and tags a ViewHolder for new views and reuses that
 * holder for recycled ones. It then sets the title font and picks score or lock from the record's
 * rank and the device's activation.
 */
package com.torrerio.pre5.tests_voc;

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

public final class VocUnitAdapter extends ArrayAdapter<ScoreRecord> {
    private final Activity activity;
    private Typeface typeface;
    private final ArrayList<ScoreRecord> items;

    public VocUnitAdapter(Activity activity, ArrayList<ScoreRecord> items) {
        super(activity, R.layout.lv_item_unittests, items);
        this.activity = activity;
        this.items = items;
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/din_round_medium.ttf");
    }


    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        VocUnitAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.lv_item_unittests, null);
            // configure view holder
            viewHolder = new VocUnitAdapter.ViewHolder();
            viewHolder.subCategoryText = convertView.findViewById(R.id.textViewSubCatAdy);
            viewHolder.scoreText = convertView.findViewById(R.id.tvScore);
            convertView.setTag(viewHolder);

            convertView.setTag(R.id.textViewSubCatAdy, viewHolder.subCategoryText);
            convertView.setTag(R.id.tvScore, viewHolder.scoreText);
        } else {
            viewHolder = (VocUnitAdapter.ViewHolder) convertView.getTag();
        }
        //Data Binding
        viewHolder.subCategoryText.setTypeface(this.typeface, Typeface.NORMAL);
        viewHolder.subCategoryText.setText(items.get(index).getTitle());

        // The lock icon is looked up on every bind rather than when the holder is created, so it
        // is set before the branch below uses it.
        viewHolder.lockIcon = convertView.findViewById(R.id.imgLockIcon);

        // Rows with rank above 2 are locked unless the device is activated; for example, rank 3 is
        // locked on a device that is not activated, while rank 2 always shows its score.
        if (items.get(index).getRank() > 2 && !ActivationHelper.isDeviceActivated(activity)) {
            viewHolder.scoreText.setVisibility(View.GONE);
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.lockIcon.setVisibility(View.GONE);
            // The weight is the percentage VocTestResult stores; 0, including after a retake
            // reset, shows the prompt, while 70 becomes 70.00 followed by a percent sign.
            if (items.get(index).getWeight() > 0) {
                String ratio = String.format("%.2f", items.get(index).getWeight());
                viewHolder.scoreText.setText(ratio + " %");
            } else {
                viewHolder.scoreText.setText("Start Now");
            }
        }

        return convertView;
    }

    static final class ViewHolder {
        protected TextView subCategoryText;
        protected TextView scoreText;
        protected ImageView lockIcon;
    }

}
