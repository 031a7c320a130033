/*
 * Reads rows of the subcategory table into SubcategoryModel objects through a shared instance
 * obtained from install. Each query method opens a connection through DBConnect, walks a cursor
 * from the first row until it is past the last, and closes both cursor and database in finally, so
 * no handle outlives the call. Errors are printed and swallowed: a failure partway through returns
 * the rows read so far, or null from the single-row lookup. The category id column is only used
 * for filtering and is not copied into the model.
 */
package com.vellator.hairbeauty.database.dptables;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellator.hairbeauty.database.dbhelper.DBConnect;
import com.vellator.hairbeauty.database.dbmodels.SubcategoryModel;

import java.util.ArrayList;

public class SubcategoryTable {
    private Context context;
    /**
     * Created lazily by install and then returned on every later call, so it keeps the Context
     * from the first call and ignores later ones.
     */
    private static SubcategoryTable subcategoryTable;

    /**
     * columns
     */
    private static final String SUBCATEGORY_TABLE_NAME = "subcategory";
    private static final String SUBCATEGORY_ID = "subcategory_id";
    private static final String SUBCATEGORY_SUBTITLE = "subcategory_subtitle";
    private static final String SUBCATEGORY_TITLE = "subcategory_title";
    private static final String SUBCATEGORY_IMAGE = "subcategory_image";
    private static final String SUBCATEGORY_CATEGORY_ID = "subcategory_category_id";

    /**
     * Constructors
     */
    public static SubcategoryTable install(Context context) {
        if (subcategoryTable == null) {
            subcategoryTable = new SubcategoryTable(context);
        }
        return subcategoryTable;
    }

    /**
     * Public, so callers can also build separate instances without going through install.
     */
    public SubcategoryTable(Context context) {
        this.context = context;
    }

    /**
     * Database Methods
     */

    public ArrayList<SubcategoryModel> getAll() {
        Cursor cursor = null;
        ArrayList<SubcategoryModel> subcategories = new ArrayList<>();
        // The connection is opened before the try, so an exception from connect itself propagates
        // instead of being printed.
        SQLiteDatabase db = DBConnect.install(context).connect();

        try {
            String selectQuery = "SELECT * FROM " + SUBCATEGORY_TABLE_NAME;

            cursor = db.rawQuery(selectQuery, null);

            // On an empty result moveToFirst leaves the cursor past the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column positions are looked up by name on each row, so the order of SELECT *
                // columns does not matter; the image column is read as an int.
                SubcategoryModel subcategory = new SubcategoryModel(cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_SUBTITLE)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_TITLE)),
                        cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_IMAGE))
                );
                subcategories.add(subcategory);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the list keeps the rows already added.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }


        return subcategories;
    }

    public ArrayList<SubcategoryModel> getAllByCategoryId(int id) {
        Cursor cursor = null;
        ArrayList<SubcategoryModel> subcategories = new ArrayList<>();
        SQLiteDatabase db = DBConnect.install(context).connect();

        try {
            // The int id is concatenated straight into the SQL, e.g. id 5 gives "... WHERE
            // subcategory_category_id=5".
            String selectQuery = "SELECT * FROM " + SUBCATEGORY_TABLE_NAME + " WHERE " + SUBCATEGORY_CATEGORY_ID + "=" + id;

            cursor = db.rawQuery(selectQuery, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SubcategoryModel subcategory = new SubcategoryModel(cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_SUBTITLE)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_TITLE)),
                        cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_IMAGE))
                );
                subcategories.add(subcategory);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }


        return subcategories;
    }

    /**
     * Returns null when no row matches or the query throws.
     */
    public SubcategoryModel getSubcategoryById(int id) {
        Cursor cursor = null;
        SubcategoryModel subcategory = null;
        SQLiteDatabase db = DBConnect.install(context).connect();

        try {
            String selectQuery = "SELECT * FROM " + SUBCATEGORY_TABLE_NAME + " WHERE " + SUBCATEGORY_ID + "=?";

            // The id is bound as a string argument to the ? placeholder.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // If several rows match, each one overwrites subcategory, so the last row wins.
                subcategory = new SubcategoryModel(cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_ID)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_SUBTITLE)),
                        cursor.getString(cursor.getColumnIndex(SUBCATEGORY_TITLE)),
                        cursor.getInt(cursor.getColumnIndex(SUBCATEGORY_IMAGE))
                );
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }
        }


        return subcategory;
    }

}
