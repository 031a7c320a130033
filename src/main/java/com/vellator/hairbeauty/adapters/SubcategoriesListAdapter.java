/*
 * Shows a subcategory's recipes in a RecyclerView, each row with one shared drawable and the
 * recipe title. A tap passes the row's position to an optional onItemSubcategoriesClickListener.
 * The owner registers the listener with setItemMenuClickListener and turns the position into a
 * RecipesModel through geItemModel.
 */
package com.vellator.hairbeauty.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;
import com.vellator.hairbeauty.database.dbmodels.RecipesModel;
import com.vellator.hairbeauty.view.holders.SubcategoriesListHolder;

import java.util.ArrayList;

public class SubcategoriesListAdapter extends RecyclerView.Adapter<SubcategoriesListHolder> {

    private Context context;
    private ArrayList<RecipesModel> itemModels;
    private onItemSubcategoriesClickListener listener;

    public SubcategoriesListAdapter(Context context, ArrayList<RecipesModel> itemModels) {
        this.context = context;
        this.itemModels = itemModels;
    }

    @NonNull
    @Override
    public SubcategoriesListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        return new SubcategoriesListHolder(View.inflate(context, R.layout.item_subcategory_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull SubcategoriesListHolder holder, final int position) {
        RecipesModel model = itemModels.get(position);
        holder.imageItem.setImageDrawable(context.getResources().getDrawable(R.drawable.girl));
        holder.titleTxt.setText(model.getReceptTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured at bind time. Nothing happens if no listener
                    // has been set yet.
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
     * The field is read when a row is tapped, so setting the listener after binding still takes
     * effect.
     */
    public void setItemMenuClickListener(onItemSubcategoriesClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position must be inside the list, or ArrayList.get throws.
     */
    public RecipesModel geItemModel(int position) {
        return itemModels.get(position);
    }

    public interface onItemSubcategoriesClickListener {
        void onClickItemMenu(int position);
    }
}
