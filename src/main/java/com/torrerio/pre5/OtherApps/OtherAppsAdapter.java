/*
 * Binds each AppInfo to a card with a medium-weight title in the entry's color, a background
 * drawable and a description subtitle. A tap on the card opens a store listing for a package
 * picked by the card's position. Both typefaces are loaded from assets once in the constructor and
 * reused on every bind, instead of being read again for each card.
 */
package com.torrerio.pre5.OtherApps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrerio.pre5.R;
import com.torrerio.pre5.records.AppInfo;
import com.torrerio.pre5.records.CardViewHolder;

import java.util.List;

public final class OtherAppsAdapter extends RecyclerView.Adapter<CardViewHolder> {

    private List<AppInfo> items;
    Context context;
    private Typeface regularTypeface, mediumTypeface;

    public OtherAppsAdapter(Context context, List<AppInfo> items) {

        super();
        this.items = items;
        this.context = context;
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf");
        this.mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
    }

    
    @Override
    public int getItemCount() {
        return items.size();
    }

    
    @Override
    public void onBindViewHolder(CardViewHolder holder, final int i) {
        holder.titleView.setTypeface(mediumTypeface);
        holder.titleView.setText(items.get(i).name);
        holder.backgroundView.setImageResource(items.get(i).imageRes);
        // parseColor needs the leading '#', so "009688" becomes "#009688"; a value that is not a
        // valid hex color makes parseColor throw IllegalArgumentException.
        holder.titleView.setTextColor(Color.parseColor("#"+items.get(i).colorHex));
        // The concatenation turns a null description into the text "null" instead of failing.
        holder.subtitleView.setText(""+items.get(i).description);


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Store package for each card position
                String packageNames[]={"com.example.beginner5","com.example.elementary5","com.example.inter5.test"};
                // Indexed by the position i captured at bind time, so only positions 0 to 2 have a
                // package, and the list passed in must keep that order.
                String packageName=packageNames[i];
                try {
                    // The market: scheme targets an installed store app. With no app to handle it,
                    // startActivity throws ActivityNotFoundException and the web listing for the
                    // same package opens instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });


    }

    
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the list, so the card keeps its size and margins; RecyclerView attaches it
        // later.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_other_apps, viewGroup, false);
        return new CardViewHolder(v, context);
    }
}
