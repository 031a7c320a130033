package com.vellator.hairbeauty.database.dptables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellator.hairbeauty.database.dbhelper.DBConnect;
import com.vellator.hairbeauty.database.dbmodels.CustomReceptModel;

import java.util.ArrayList;

public class CustomReceptTable {
    private static final String SUBCATEGORY_ID = "id_custom_recept";
    private static final String SUBCATEGORY_TITLE = "decribe_custom_recept";
    private static final String SUBCATEGORY_SUBTITILE = "name_custom_recept";
    private static final String SUBCATEGORY_TABLE_NAME = "custom_recept";
    private static CustomReceptTable subcategoriesRecipesTable;
    private Context context;

    public static CustomReceptTable install(Context context){
        if (subcategoriesRecipesTable == null){
            subcategoriesRecipesTable = new CustomReceptTable(context);
        }
        return subcategoriesRecipesTable;
    }

    public CustomReceptTable(Context context) {
        this.context = context;
    }

    public ArrayList<CustomReceptModel> getAll(){
        ArrayList<CustomReceptModel> customRecept = new ArrayList<>();
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + SUBCATEGORY_TABLE_NAME, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                customRecept.add(new CustomReceptModel(
                        cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_SUBTITILE)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_TITLE))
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
        return customRecept;
    }

    public void saveOrUpdateCustomReceptById(CustomReceptModel customReceptModel ){
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        try{
            ContentValues values = new ContentValues();
            values.put(SUBCATEGORY_TITLE, customReceptModel.getCustomReceptSubtitle());
            values.put(SUBCATEGORY_SUBTITILE, customReceptModel.getCustomReceptTitle());
            if(customReceptModel.getCustomReceptId() > 0)
                dbConnection.update(SUBCATEGORY_TABLE_NAME, values, SUBCATEGORY_ID + "=" + customReceptModel.getCustomReceptId(), null);
            else dbConnection.insert(SUBCATEGORY_TABLE_NAME, null, values);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(dbConnection != null)
                dbConnection.close();
        }
    }

    public void deleteCustomRecept(CustomReceptModel customReceptModel){
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        try{
            dbConnection.delete(SUBCATEGORY_TABLE_NAME,SUBCATEGORY_ID + "=?",
                    new String[]{String.valueOf(customReceptModel.getCustomReceptId())});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(dbConnection != null)
                dbConnection.close();
        }
    }
}
