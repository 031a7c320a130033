/*
 * Holds the title, subtitle, remove and edit views of one list row, so a RecyclerView adapter can
 * rebind recycled rows without looking them up again.
 */
package com.vellator.hairbeauty.view.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;

public class CustomReceptListHolder extends RecyclerView.ViewHolder {

    public TextView titleTxt;
    public TextView subtitleTxt;
    public ImageView imageCancel;
    public ImageView imageEdit;

    public CustomReceptListHolder(View view) {
        super(view);

        // Each lookup searches only this inflated row, and an id absent from its layout leaves
        // that field null.
        imageCancel = view.findViewById(R.id.remove);
        imageEdit = view.findViewById(R.id.edit);
        titleTxt = view.findViewById(R.id.item_menu_list_title);
        subtitleTxt = view.findViewById(R.id.item_menu_list_subtitle);
    }
}
