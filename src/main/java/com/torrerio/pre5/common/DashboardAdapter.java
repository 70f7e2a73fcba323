/*
 * Binds each AppInfo of the dashboard list to a MenuItemHolder card, setting its title, background
 * image and a solid card color.
 */
package com.torrerio.pre5.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrerio.pre5.R;
import com.torrerio.pre5.records.AppInfo;
import com.torrerio.pre5.records.MenuItemHolder;

import java.util.List;

/**
 * The dashboard's section cards. MenuItemHolder opens the screen of the tapped position, so the
 * items must stay in menu order.
 */
public final class DashboardAdapter extends RecyclerView.Adapter<MenuItemHolder> {
    private final Context context;
    private final List<AppInfo> items;

    public DashboardAdapter(Context context, List<AppInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MenuItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; the context goes to
        // the holder, which starts the screens.
        return new MenuItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_dashboard, parent, false), context);
    }

    @Override
    public void onBindViewHolder(MenuItemHolder holder, int position) {
        AppInfo item = items.get(position);
        holder.titleView.setText(item.name);
        holder.backgroundView.setImageResource(item.imageRes);
        // parseColor needs a valid code: "ce4a5c" becomes #ce4a5c, the opaque color 0xffce4a5c. A
        // null or malformed colorHex throws IllegalArgumentException during binding.
        holder.menuLayout.setBackgroundColor(Color.parseColor("#" + item.colorHex));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
