package com.vellator.hairbeauty.database.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the app's copy of the database shipped in assets. The shipped file carries DB_VERSION as
 * its user_version, so onCreate and onUpgrade have nothing to do.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "hairbeauty.db";
    // Raise together with the user_version of the shipped file whenever that file changes.
    private static final int DB_VERSION = 1;

    private Context context;
    // DBConnect calls updateDataBase() before every query; the files are checked once per helper.
    private boolean upToDate;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Copies the shipped database when the app has none yet, or when the shipped one is newer than
     * the app's copy. Otherwise the app's copy, with the user's own recipes, is kept.
     */
    public void updateDataBase() throws IOException {
        if (upToDate) {
            return;
        }
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists() && installedVersion(dbFile) >= DB_VERSION) {
            upToDate = true;
            return;
        }

        close();
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        upToDate = true;
    }

    private static int installedVersion(File dbFile) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
