/*
 * Holds the image and label views of one subcategory row for reuse by a RecyclerView adapter.
 */
package com.vellator.hairbeauty.view.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;

public class SubcategoriesListHolder extends RecyclerView.ViewHolder {

    public ImageView imageItem;
    public TextView titleTxt;

    public SubcategoriesListHolder(View view) {
        super(view);

        // titleTxt is bound to the item_subcategory_subscribe view, and stays null if the row
        // layout lacks that id.
        titleTxt = view.findViewById(R.id.item_subcategory_subscribe);
        imageItem = view.findViewById(R.id.item_subcategory_image);
    }
}
