/*
 * Shows the recipes for one category id taken from the launching intent and opens ContentActivity
 * for a tapped row. The recipe's URL and the incoming CATEGORY_PATH extra are forwarded to that
 * screen. The Up button finishes the activity.
 */
package com.vellator.hairbeauty.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.hairbeauty.R;
import com.vellator.hairbeauty.adapters.SubcategoriesListAdapter;
import com.vellator.hairbeauty.database.dbmodels.RecipesModel;
import com.vellator.hairbeauty.database.dptables.RecipesTable;
import com.vellator.hairbeauty.helpers.Constants;

import java.util.ArrayList;

public class SubcategoriesActivity extends AppCompatActivity implements SubcategoriesListAdapter.onItemSubcategoriesClickListener {

    private ArrayList<RecipesModel> recipes;

    private RecyclerView listSubcategories;
    private SubcategoriesListAdapter adapter;

    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategories);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry extras; if the key is absent, getInt yields 0.
        categoryId = getIntent().getExtras().getInt(Constants.INSTANCE.getID_CATEGORIES());

        listSubcategories = findViewById(R.id.activity_subcategories_list);

        // The id read under the category key is passed as the subcategory id of the recipe query.
        recipes = RecipesTable.install(this).getAllBySubcategoryId(categoryId);

        listSubcategories.setLayoutManager(new LinearLayoutManager(this));
        // Lets RecyclerView skip re-measuring itself when the adapter's content changes.
        listSubcategories.setHasFixedSize(true);

        adapter = new SubcategoriesListAdapter(this, recipes);
        listSubcategories.setAdapter(adapter);
        adapter.setItemMenuClickListener(this);
    }

    @Override
    public void onClickItemMenu(int position) {
        Intent intent = new Intent(SubcategoriesActivity.this, ContentActivity.class);
        // position indexes the adapter's list, which is the recipes list loaded in onCreate.
        intent.putExtra(Constants.INSTANCE.getNAME_SOURCE(), adapter.geItemModel(position).getReceptUrl());
        // The category path is forwarded unchanged, or as null when the launching intent lacked
        // it.
        intent.putExtra(Constants.INSTANCE.getCATEGORY_PATH(), getIntent().getStringExtra(Constants.INSTANCE.getCATEGORY_PATH()));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen, then the item still goes to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
