/*
 * Caches the menu container, title, date and background image views of one RecyclerView row and
 * registers itself as that row's click listener. All lookups happen once, in the constructor, and
 * the Context is kept alongside them.
 */
package com.torrerio.pre5.records;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrerio.pre5.R;

public final class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private String placeholder = "";
    public RelativeLayout menuLayout;
    public TextView titleView;
    public TextView dateView;
    public ImageView backgroundView;
    public Context context;
    public DateViewHolder(View view, Context context) {
        super(view);
        // From here on, a tap on the row's root view reaches onClick, which reads the row's
        // position.
        view.setOnClickListener(this);
        menuLayout = view.findViewById(R.id.menuContainer);
        titleView = view.findViewById(R.id.tvMainTitle);
        dateView = view.findViewById(R.id.tvDate);
        backgroundView = view.findViewById(R.id.imgBackground);
        this.context = context;
    }
    @Override
    public void onClick(final View view) {
        int index = getPosition();

    }
}
