/*
 * Shows the user's own recipes in a RecyclerView, one row per CustomReceptModel with its title and
 * subtitle, plus a delete icon and an edit icon. Deleting first asks for confirmation in an
 * AlertDialog, then removes the record through CustomReceptTable and calls the listener's
 * update(). Editing opens DialogEditCustomRecept with the same listener. The adapter never changes
 * its own list, so rows change only after the listener's owner passes a new list to updateList and
 * refreshes the view.
 */
package com.vellator.hairbeauty.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;
import com.vellator.hairbeauty.database.dbmodels.CustomReceptModel;
import com.vellator.hairbeauty.database.dptables.CustomReceptTable;
import com.vellator.hairbeauty.view.activities.DialogEditCustomRecept;
import com.vellator.hairbeauty.view.holders.CustomReceptListHolder;

import java.util.ArrayList;

public class CustomAdapterRecept extends RecyclerView.Adapter<CustomReceptListHolder> {

    private Context context;
    private ArrayList<CustomReceptModel> itemModels;
    /**
     * Used in two places: the edit dialog receives it, and it is called after a delete. It may be
     * null, in which case a delete still happens but nothing is told about it.
     */
    DialogEditCustomRecept.OnChangeCustomrReseptListener listener;

    public CustomAdapterRecept(Context context, ArrayList<CustomReceptModel> itemModels, DialogEditCustomRecept.OnChangeCustomrReseptListener listener) {
        this.context = context;
        this.itemModels = itemModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomReceptListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout parameters on the XML root are not applied
        // against the RecyclerView.
        return new CustomReceptListHolder(View.inflate(context, R.layout.item_custom_recept, null));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomReceptListHolder holder, int position) {
        CustomReceptModel model = itemModels.get(position);
        holder.titleTxt.setText(model.getCustomReceptTitle());
        holder.subtitleTxt.setText(model.getCustomReceptSubtitle());

        // The handler captures this row's model, so the dialog names and deletes the recipe bound
        // to this row.
        holder.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Удалить");
                builder.setMessage("Удалить рецепт " + model.getCustomReceptTitle() +"?");
                builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the database record is removed here; itemModels keeps the entry
                        // until a new list arrives.
                        CustomReceptTable.install(context).deleteCustomRecept(model);
                        if (listener != null) {
                            listener.update();
                        }
                    }
                });
                builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        });

        holder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogEditCustomRecept.showDialog(context, model, listener);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemModels.size();
    }

    /**
     * Only swaps the list reference and does not notify RecyclerView. The caller must call
     * notifyDataSetChanged or a similar method afterwards, or the shown rows and the item count
     * fall out of step.
     */
    public void updateList(ArrayList<CustomReceptModel> itemModels) {
        this.itemModels = itemModels;
    }
}
