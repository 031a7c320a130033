/*
 * Shows a dialog that only closes through its cancel icon or a successful save, for creating or
 * editing a custom recipe. A given model prefills the fields and is overwritten in place on save;
 * with null, a new CustomReceptModel with id 0 is built. Save writes through CustomReceptTable,
 * shows a toast, calls the listener's update and dismisses; an empty field keeps the dialog open
 * with a warning.
 */
package com.vellator.hairbeauty.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellator.hairbeauty.R;
import com.vellator.hairbeauty.database.dbmodels.CustomReceptModel;
import com.vellator.hairbeauty.database.dptables.CustomReceptTable;

public class DialogEditCustomRecept {

    public static void showDialog(Context context, CustomReceptModel model, OnChangeCustomrReseptListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.edit_custom_recept_dialog);

        EditText title = dialog.findViewById(R.id.title);
        EditText content = dialog.findViewById(R.id.content);
        TextView save = dialog.findViewById(R.id.save);
        TextView dialogTitle = dialog.findViewById(R.id.title_dialog);
        ImageView cancel = dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        if (model != null) {
            title.setText(model.getCustomReceptTitle());
            content.setText(model.getCustomReceptSubtitle());
            // The header text depends on whether a model was passed.
            dialogTitle.setText("Изменить рецепт");
        } else {
            dialogTitle.setText("Создать рецепт");
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects null or length 0, so whitespace-only input
                // passes.
                if (!TextUtils.isEmpty(title.getText()) && !TextUtils.isEmpty(content.getText())) {
                    if (model != null) {
                        // The caller's model object itself is mutated before it is saved.
                        model.setCustomReceptSubtitle(content.getText().toString());
                        model.setCustomReceptTitle(title.getText().toString());
                        CustomReceptTable.install(context).saveOrUpdateCustomReceptById(model);
                    } else {
                        // A new recipe is passed with id 0.
                        CustomReceptTable.install(context).saveOrUpdateCustomReceptById(
                                new CustomReceptModel(0, title.getText().toString(),
                                        content.getText().toString())
                        );
                    }

                    Toast.makeText(context, "Рецепт успешно сохранен.", Toast.LENGTH_SHORT).show();
                    // The listener is optional; update runs after the save and before the dialog
                    // closes.
                    if (listener != null) {
                        listener.update();
                    }

                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "Поле не может быть пустым.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    public interface OnChangeCustomrReseptListener {
        void update();
    }
}
