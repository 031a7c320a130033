/*
 * Holds the title, subtitle and image views of one menu list row, so a RecyclerView adapter can
 * rebind recycled rows without repeated lookups.
 */
package com.vellator.hairbeauty.view.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;

public class MenuListHolder extends RecyclerView.ViewHolder {

    public TextView titleTxt;
    public TextView subtitleTxt;
    public ImageView imageItem;

    /**
     * The row layout must contain all three ids, or the matching field stays null.
     */
    public MenuListHolder(View view) {
        super(view);

        titleTxt = view.findViewById(R.id.item_menu_list_title);
        subtitleTxt = view.findViewById(R.id.item_menu_list_subtitle);
        imageItem = view.findViewById(R.id.item_menu_list_image);
    }
}
