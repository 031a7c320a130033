/*
 * Reads, inserts, updates and deletes rows of the custom_recept table, mapping them to and from
 * CustomReceptModel. The shared instance comes from install. Every method opens a connection
 * through DBConnect and closes it in finally. Errors are printed rather than thrown, so callers
 * get no signal that a write did not happen.
 */
package com.vellator.hairbeauty.database.dptables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellator.hairbeauty.database.dbhelper.DBConnect;
import com.vellator.hairbeauty.database.dbmodels.CustomReceptModel;

import java.util.ArrayList;

public class CustomReceptTable {
    private static final String CUSTOM_RECEPT_ID = "id_custom_recept";
    private static final String CUSTOM_RECEPT_DESCRIPTION = "decribe_custom_recept";
    private static final String CUSTOM_RECEPT_NAME = "name_custom_recept";
    private static final String CUSTOM_RECEPT_TABLE_NAME = "custom_recept";
    /**
     * Shared instance, created on the first install call; the first Context given is kept for
     * every later call.
     */
    private static CustomReceptTable customReceptTable;
    private Context context;

    public static CustomReceptTable install(Context context){
        if (customReceptTable == null){
            customReceptTable = new CustomReceptTable(context);
        }
        return customReceptTable;
    }

    public CustomReceptTable(Context context) {
        this.context = context;
    }

    /**
     * Returns all rows in cursor order. The model is given id, name, then description, which is
     * not the order the column constants are declared above. On an error, the rows read before it
     * are returned.
     */
    public ArrayList<CustomReceptModel> getAll(){
        ArrayList<CustomReceptModel> customRecept = new ArrayList<>();
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        Cursor cursor = null;
        try{
            cursor = dbConnection.rawQuery("SELECT * FROM " + CUSTOM_RECEPT_TABLE_NAME, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                customRecept.add(new CustomReceptModel(
                        cursor.getInt(cursor.getColumnIndex(CUSTOM_RECEPT_ID)),
                        cursor.getString(cursor.getColumnIndex(CUSTOM_RECEPT_NAME)),
                        cursor.getString(cursor.getColumnIndex(CUSTOM_RECEPT_DESCRIPTION))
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

    /**
     * Writes the model's title to the name column and its subtitle to the description column. An
     * id above zero updates the row with that id, changing nothing if no row matches. Zero or a
     * negative id inserts a new row instead. The id the database assigns is not stored back into
     * the model, so saving the same unsaved model twice inserts two rows.
     */
    public void saveOrUpdateCustomReceptById(CustomReceptModel customReceptModel ){
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        try{
            ContentValues values = new ContentValues();
            values.put(CUSTOM_RECEPT_DESCRIPTION, customReceptModel.getCustomReceptSubtitle());
            values.put(CUSTOM_RECEPT_NAME, customReceptModel.getCustomReceptTitle());
            if(customReceptModel.getCustomReceptId() > 0)
                dbConnection.update(CUSTOM_RECEPT_TABLE_NAME, values, CUSTOM_RECEPT_ID + "=" + customReceptModel.getCustomReceptId(), null);
            else dbConnection.insert(CUSTOM_RECEPT_TABLE_NAME, null, values);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(dbConnection != null)
                dbConnection.close();
        }
    }

    /**
     * Deletes the row whose id equals the model's id, passed as a bound argument rather than
     * joined into the clause. Nothing is deleted if no row matches.
     */
    public void deleteCustomRecept(CustomReceptModel customReceptModel){
        SQLiteDatabase dbConnection = DBConnect.install(context).connect();
        try{
            dbConnection.delete(CUSTOM_RECEPT_TABLE_NAME,CUSTOM_RECEPT_ID + "=?",
                    new String[]{String.valueOf(customReceptModel.getCustomReceptId())});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(dbConnection != null)
                dbConnection.close();
        }
    }
}
