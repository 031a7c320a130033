/*
 * Reads rows of the recept table into RecipesModel objects: all recipes, those of one subcategory,
 * one by id, and a grouping of recipes under the subcategories of a category. The grouping first
 * asks SubcategoryTable for the subcategories, then makes one pass over all recipes and drops each
 * one into its subcategory's list. Every query opens its own connection through DBConnect and
 * closes the cursor and connection in finally. Errors are printed, and whatever was gathered so
 * far is returned.
 */
package com.vellator.hairbeauty.database.dptables;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.vellator.hairbeauty.database.dbhelper.DBConnect;
import com.vellator.hairbeauty.database.dbmodels.RecipesModel;
import com.vellator.hairbeauty.database.dbmodels.SubcategoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecipesTable {
    private static final String RECIPES_ID = "recept_id";
    private static final String RECIPES_TITLE = "recept_title";
    private static final String RECIPES_SUBTITLE = "recept_subtitle";
    private static final String RECIPES_IMAGE = "recept_image";
    private static final String RECIPES_SUBCATEGORY_ID = "subcategory_recept_id";
    private static final String RECIPES_URL = "recept_url";
    private static final String RECIPES_TABLE_NAME = "recept";
    /**
     * Shared instance, created on the first install call; its Context is the one every later query
     * uses.
     */
    private static RecipesTable recipesTable;
    private Context context;

    public static RecipesTable install(Context context){
        if (recipesTable == null){
            recipesTable = new RecipesTable(context);
        }
        return recipesTable;
    }

    public RecipesTable(Context context) {
        this.context = context;
    }

    /**
     * Returns every recipe in cursor order. The image and subcategory columns are read as ints;
     * title, subtitle and URL are read as strings.
     */
    public ArrayList<RecipesModel> getAll(){
        ArrayList<RecipesModel> recipes = new ArrayList<>();
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + RECIPES_TABLE_NAME, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                recipes.add(new RecipesModel(
                        cursor.getInt(cursor.getColumnIndex(RECIPES_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_TITLE)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_SUBTITLE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_IMAGE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_URL))
                ));
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            if(dbConnection != null)
                dbConnection.close();
        }
        return recipes;
    }

    /**
     * Returns one pair per subcategory of the category, in the order SubcategoryTable gives them,
     * each holding that subcategory's recipes. The subcategory list is fetched before this method
     * opens its own connection.
     */
    public List<Pair<SubcategoryModel, ArrayList<RecipesModel>>> getSubcategoryWithRecepts(int categoryId){
        List<Pair<SubcategoryModel, ArrayList<RecipesModel>>> sectionsList = new ArrayList<>();
        SubcategoryTable subcategoryTable = new SubcategoryTable(context);
        ArrayList<SubcategoryModel> subCategoriesList = subcategoryTable.getAllByCategoryId(categoryId);
        HashMap<Integer, ArrayList<RecipesModel>> recipesBySubcategoryId = new HashMap<>();

        // Each list is stored both in its pair and in the map under the subcategory id, so adding
        // through the map fills the pair's list. For example, subcategories 4 and 7 give two empty
        // lists keyed 4 and 7. If two subcategories shared an id, the map would keep only the
        // later list and the earlier pair would stay empty.
        for(int i = 0; i < subCategoriesList.size(); i++){
            ArrayList<RecipesModel> recipesModels = new ArrayList<>();
            sectionsList.add(new Pair<>(
                    subCategoriesList.get(i),
                    recipesModels
            ));
            recipesBySubcategoryId.put(subCategoriesList.get(i).getSubcategoryId(), recipesModels);
        }

        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            // Reads all recipes, not only this category's, sorted by subcategory id, so each list
            // receives its recipes in the order the query returns them.
            cursor = dbConnection.rawQuery("SELECT * FROM " + RECIPES_TABLE_NAME + " ORDER BY "
                    +
                    RECIPES_SUBCATEGORY_ID + " ASC " , null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                RecipesModel currentRecipe =  new RecipesModel(
                        cursor.getInt(cursor.getColumnIndex(RECIPES_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_TITLE)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_SUBTITLE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_IMAGE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_URL))
                );
                 // Recipes whose subcategory id has no list are skipped. With subcategories 4 and
                 // 7, a recipe in subcategory 9 is dropped. The null check keeps the second lookup
                 // from calling add on a missing key.
                 if(recipesBySubcategoryId.get(currentRecipe.getReceptSubcategoryId())!= null)
                    recipesBySubcategoryId.get(currentRecipe.getReceptSubcategoryId()).add(currentRecipe);
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            if(dbConnection != null)
                dbConnection.close();
        }
        // If the category has no subcategories this list is empty. A subcategory with no recipes
        // still appears, paired with an empty list.
        return sectionsList;
    }

    /**
     * Returns the recipes whose subcategory id equals the argument, in cursor order. The list is
     * empty if none match or if the query fails before any row is read.
     */
    public ArrayList<RecipesModel> getAllBySubcategoryId(int subcategoryRecipesId){
        ArrayList<RecipesModel> recipes = new ArrayList<>();
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + RECIPES_TABLE_NAME + " WHERE " + RECIPES_SUBCATEGORY_ID + "=" + subcategoryRecipesId, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                recipes.add(new RecipesModel(
                        cursor.getInt(cursor.getColumnIndex(RECIPES_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_TITLE)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_SUBTITLE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_IMAGE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_URL))
                ));
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            if(dbConnection != null)
                dbConnection.close();
        }
        return recipes;
    }

    /**
     * Returns the recipe with this id, or null if none matches. If several rows match, the last
     * one read is kept.
     */
    public RecipesModel getRecipeById(int receptId){
        RecipesModel recipesModel = null;
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + RECIPES_TABLE_NAME + " WHERE " + RECIPES_ID + "=" + receptId, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                recipesModel =  new RecipesModel(
                        cursor.getInt(cursor.getColumnIndex(RECIPES_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_TITLE)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_SUBTITLE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_IMAGE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_URL))
                );
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            if(dbConnection != null)
                dbConnection.close();
        }
        return recipesModel;
    }

    /**
     * Queries subcategories_recepts by categories_recepts_id but builds each result with the
     * recept column names. It returns the last row built, or null when no row matches. A failure
     * while reading a row is printed, and null or the previously built row is returned.
     */
    public RecipesModel getSubcategoryByCategoryId(int categoryId){
        RecipesModel recipesModel = null;
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + "subcategories_recepts" + " WHERE " + "categories_recepts_id" + "=" + categoryId, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                recipesModel =  new RecipesModel(
                        cursor.getInt(cursor.getColumnIndex(RECIPES_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_TITLE)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_SUBTITLE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_IMAGE)),
                        cursor.getInt(cursor.getColumnIndex(RECIPES_SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(RECIPES_URL))
                );
                cursor.moveToNext();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null)
                cursor.close();
            if(dbConnection != null)
                dbConnection.close();
        }
        return recipesModel;
    }
}
