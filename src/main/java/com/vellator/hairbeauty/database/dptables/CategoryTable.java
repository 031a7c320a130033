/*
 * Reads category rows from the local SQLite database into CategoryModel objects, either every row
 * or a single row by id. One shared instance is handed out by install. Each query method opens its
 * own connection through DBConnect, walks the cursor, and closes both the cursor and the
 * connection in its finally block, so no connection outlives a call.
 */
package com.vellator.hairbeauty.database.dptables;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellator.hairbeauty.database.dbhelper.DBConnect;
import com.vellator.hairbeauty.database.dbmodels.CategoryModel;

import java.util.ArrayList;

public class CategoryTable {
    private static final String CATEGORY_ID = "category_id";
    private static final String CATEGORY_NAME = "category_name";
    private static final String CATEGORY_PATH = "category_path";
    private static final String CATEGORY_TABLE_NAME = "category";
    /**
     * Shared instance, created on the first install call. The Context passed on that first call is
     * the one every later query uses.
     */
    private static CategoryTable categoryTable;
    private Context context;

    /**
     * Lazily creates the shared instance; any context passed after the first call is ignored.
     */
    public static CategoryTable install(Context context){
        if (categoryTable == null){
            categoryTable = new CategoryTable(context);
        }
        return categoryTable;
    }

    public CategoryTable(Context context) {
        this.context = context;
    }

    /**
     * Returns every category row in cursor order. On a query or read error the stack trace is
     * printed and the rows read so far are returned, so an empty list can mean either no rows or
     * an early failure.
     */
    public ArrayList<CategoryModel> getAll(){
        ArrayList<CategoryModel> categories = new ArrayList<>();
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + CATEGORY_TABLE_NAME, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                categories.add(new CategoryModel(
                        cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(CATEGORY_NAME)),
                        cursor.getString(cursor.getColumnIndex(CATEGORY_PATH))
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
        return categories;
    }

    /**
     * Returns the category whose id matches, or null if none does. If several rows matched, the
     * loop keeps overwriting the result, so the last one wins. An error also yields null unless a
     * row was already read.
     */
    public CategoryModel getCategoryById(int categoryId){
        CategoryModel categoryModel = null;
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + CATEGORY_TABLE_NAME + " WHERE " + CATEGORY_ID + "=" + categoryId, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                  categoryModel = new CategoryModel(
                        cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(CATEGORY_NAME)),
                        cursor.getString(cursor.getColumnIndex(CATEGORY_PATH))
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
        return categoryModel;
    }
}
