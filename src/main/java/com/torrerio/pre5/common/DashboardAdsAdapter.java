/*
 * Binds each stored CardEntry to a DateViewHolder card, loading its image from imageUrl through
 * Glide.
 */
package com.torrerio.pre5.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrerio.pre5.R;
import com.torrerio.pre5.records.CardEntry;
import com.torrerio.pre5.records.DateViewHolder;

import java.util.List;

/**
 * The stored banners: title, date and thumbnail.
 */
public final class DashboardAdsAdapter extends RecyclerView.Adapter<DateViewHolder> {
    private final Context context;
    private final List<CardEntry> items;

    public DashboardAdsAdapter(Context context, List<CardEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, as RecyclerView requires; the holder also gets the context.
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_dashboard_ads, parent, false), context);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        CardEntry item = items.get(position);
        holder.titleView.setText(item.name);
        holder.dateView.setText(item.datePublished);
        // Glide shows the placeholder while loading and the not-found image when loading fails.
        // Starting a load into a recycled view replaces that view's earlier request, so a scrolled
        // card does not get the previous item's image. Requests follow the lifecycle of context.
        Glide.with(context).load(item.imageUrl).placeholder(R.drawable.placeholder).error(R.drawable.imagenotfound).into(holder.backgroundView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
