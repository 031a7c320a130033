/*
 * Lists subcategories in a RecyclerView. Each row shows the same drawable and the subcategory's
 * two text fields, and a tap is reported by position to an optional onItemMenuClickListener. The
 * owner sets that listener after construction and maps the reported position back to a model with
 * geItemModel.
 */
package com.vellator.hairbeauty.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;
import com.vellator.hairbeauty.database.dbmodels.SubcategoryModel;
import com.vellator.hairbeauty.view.holders.MenuListHolder;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListHolder> {

    private Context context;
    private ArrayList<SubcategoryModel> itemModels;
    private onItemMenuClickListener listener;

    public MenuListAdapter(Context context, ArrayList<SubcategoryModel> itemModels) {
        this.context = context;
        this.itemModels = itemModels;
    }

    @NonNull
    @Override
    public MenuListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters on the XML root are dropped.
        return new MenuListHolder(View.inflate(context, R.layout.item_category, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuListHolder holder, final int position) {
        SubcategoryModel model = itemModels.get(position);
        holder.imageItem.setImageDrawable(context.getResources().getDrawable(R.drawable.girl));
        // Every row is shown when bound.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.titleTxt.setText(model.getSubcategorySubtitle());
        holder.subtitleTxt.setText(model.getSubcategoryTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the position captured when the row was bound. Taps made before
                    // setItemMenuClickListener is called are ignored.
                    listener.onClickItemMenu(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemModels.size();
    }

    /**
     * Can be called at any time, because each row reads the field when it is tapped, so a listener
     * set late still receives later taps.
     */
    public void setItemMenuClickListener(onItemMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position must be inside the list, since ArrayList.get throws otherwise.
     */
    public SubcategoryModel geItemModel(int position) {
        return itemModels.get(position);
    }

    public interface onItemMenuClickListener {
        void onClickItemMenu(int position);
    }
}
