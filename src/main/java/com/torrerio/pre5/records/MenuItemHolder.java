/*
 * Binds one main-menu row of a RecyclerView and turns a tap into navigation. The constructor
 * caches the row's container, title and background views and registers the holder as the row's
 * click listener. onClick maps the row's position to an Activity and starts it from the stored
 * Context. Positions 2, 4 and 6 also pass the section number and label found at the same index of
 * AppData.sections, so the order of that list must match the menu order.
 */
package com.torrerio.pre5.records;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrerio.pre5.OtherApps.OtherAppsActivity;
import com.torrerio.pre5.R;
import com.torrerio.pre5.audio_bank.AudioBankActivity;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.eday_english.EverydayEnglishUnits;
import com.torrerio.pre5.freetimeListening.FreetimeListeningActivity;
import com.torrerio.pre5.subCategories.SubCategoryListActivity;
import com.torrerio.pre5.tests.UnitTests;
import com.torrerio.pre5.tests_voc.VocTests;
import com.torrerio.pre5.wordlist.WordListUnits;

public final class MenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout menuLayout;
    public TextView titleView;
    public ImageView backgroundView;
    public Context context;

    public MenuItemHolder(View view, Context context) {
        super(view);
        view.setOnClickListener(this);
        menuLayout = view.findViewById(R.id.menuContainer);
        titleView = view.findViewById(R.id.tvMainTitle);
        backgroundView = view.findViewById(R.id.imgBackground);
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // The row's adapter position picks the screen, so reordering rows changes what opens; a
        // position outside 0 to 7 matches no case and nothing starts.
        int index = getPosition();
        switch (index) {
            case 0:
                Intent i0 = new Intent(context, FreetimeListeningActivity.class);
                context.startActivity(i0);
                break;

            case 1:
                Intent i1 = new Intent(context, AudioBankActivity.class);
                context.startActivity(i1);
                break;

            case 2:
                Intent i2 = new Intent(context, UnitTests.class);
                // The row position doubles as the index into AppData.sections, so the extras
                // describe the section at the same position.
                i2.putExtra("catID", AppData.sections.get(index).number);
                i2.putExtra("catName", AppData.sections.get(index).label );
                context.startActivity(i2);
                break;

            case 3:
                Intent i3 = new Intent(context, EverydayEnglishUnits.class);
                context.startActivity(i3);
                break;

            case 4:
                Intent i4 = new Intent(context, SubCategoryListActivity.class);
                // For example, tapping the row at position 4 sends sections.get(4).number as catID
                // and sections.get(4).label as catName.
                i4.putExtra("catID", AppData.sections.get(index).number);
                i4.putExtra("catName", AppData.sections.get(index).label );
                context.startActivity(i4);
                break;

            case 5:
                Intent i5 = new Intent(context, WordListUnits.class);
                context.startActivity(i5);
                break;

            case 6:
                Intent i6 = new Intent(context, VocTests.class);
                i6.putExtra("catID", AppData.sections.get(index).number);
                i6.putExtra("catName", AppData.sections.get(index).label );
                context.startActivity(i6);
                break;

            case 7:
                Intent i7 = new Intent(context, OtherAppsActivity.class);
                context.startActivity(i7);
                break;
        }

    }
}
