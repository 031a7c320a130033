/*
 * Hands out one process-wide DBConnect whose connect() prepares the database through DBHelper and
 * opens it for writing. Callers must go through install because the constructor is private. The
 * Context from the first install call is kept and used for every later one.
 */
package com.vellator.hairbeauty.database.dbhelper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DBConnect {

    public static DBConnect dbconnect = null;

    private DBHelper mDBHelper;
    private SQLiteDatabase mDb;
    private Context context;

    public static DBConnect install(Context context) {
        if (dbconnect == null) {
            dbconnect = new DBConnect(context);
        }

        return dbconnect;
    }

    private DBConnect(Context context) {
        this.context = context;
    }

    public SQLiteDatabase connect() {
        if (mDBHelper == null) {
            mDBHelper = new DBHelper(context);
        }

        // This runs on every connect() call. An IOException is turned into an Error, which
        // ordinary catch (Exception) blocks do not catch.
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        return mDb;
    }
}
