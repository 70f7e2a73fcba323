/*
 * Caches the views of one RecyclerView card row so an adapter can bind data without repeated
 * lookups. The constructor finds the menu container, card, title, subtitle and background image by
 * id in the inflated row and keeps the given Context.
 */
package com.torrerio.pre5.records;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrerio.pre5.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout menuLayout;
    public CardView cardView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView backgroundView;
    public Context context;

    public CardViewHolder(View view, Context context) {
        super(view);
        // findViewById returns null when the row layout lacks an id, so any of these fields may be
        // null.
        menuLayout = (RelativeLayout) view.findViewById(R.id.menuContainer);
        cardView = (CardView) view.findViewById(R.id.cardContainer);
        titleView = (TextView) view.findViewById(R.id.tvMainTitle);
        subtitleView = (TextView) view.findViewById(R.id.tvSubTitle);
        backgroundView = (ImageView) view.findViewById(R.id.imgBackground);
        this.context = context;
    }
}
