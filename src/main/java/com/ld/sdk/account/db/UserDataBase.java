/*
 * Keeps one SQLite row per user name, holding the uid, the time of the last save and the session
 * as encrypted JSON. update writes a row. The get methods turn rows back into Session objects
 * through getSessionByCursor, and getSessions orders them by save time. All table access goes
 * through one process-wide instance whose public methods, except getSessionByCursor, are
 * synchronized on it.
 */
package com.ld.sdk.account.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.AesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's local list of accounts that logged in on this device, one row per user name, newest
 * login first. The session itself is kept as Gson JSON, encrypted with AesUtil.
 */
public class UserDataBase extends SQLiteOpenHelper {
    public static final String DB_NAME = "ld_account_users.db";
    public static final String TABLE = "sessions";
    public static final String COL_USER_NAME = "userName";
    public static final String COL_UID = "uid";
    public static final String COL_UPDATED = "updated";
    public static final String COL_DATA = "data";

    /**
     * Built lazily by getInstance and kept for the process, which is why it is given the
     * application context rather than the caller's.
     */
    private static UserDataBase instance;
    private final Gson gson = new Gson();
    private final AesUtil aes = new AesUtil();

    private UserDataBase(Context context) {
        // Schema version 1 with an empty onUpgrade, so raising the version without upgrade code
        // leaves the old table as it is.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized UserDataBase getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataBase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userName is the primary key, which is what lets update replace an existing row instead
        // of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_USER_NAME + " TEXT PRIMARY KEY, " + COL_UID + " TEXT, "
                + COL_UPDATED + " INTEGER, " + COL_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts or replaces the row of session.userName and marks it as the latest login. */
    public synchronized void update(Session session) {
        if (session == null || session.userName == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COL_USER_NAME, session.userName);
        // The uid column holds sessionId, the value getSessionByCursor falls back to when the data
        // column cannot be decoded.
        values.put(COL_UID, session.sessionId);
        // This time drives the newest-first order of getSessions, so saving an older account again
        // moves it to the front.
        values.put(COL_UPDATED, System.currentTimeMillis());
        values.put(COL_DATA, aes.getEncString(gson.toJson(session)));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteByUserName(String userName) {
        if (userName == null) {
            return;
        }
        getWritableDatabase().delete(TABLE, COL_USER_NAME + " = ?", new String[]{userName});
    }

    /**
     * The primary key allows at most one matching row, so the first decoded session is the only
     * one. Returns null for a null name or when no row matches.
     */
    public synchronized Session getSessionByUserName(String userName) {
        if (userName == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, COL_USER_NAME + " = ?",
                new String[]{userName}, null, null, null)) {
            Session[] sessions = getSessionByCursor(cursor);
            return sessions.length > 0 ? sessions[0] : null;
        }
    }

    /** All rows, newest login first; the caller closes the cursor. */
    public synchronized Cursor getSessions() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, COL_UPDATED + " DESC");
    }

    public synchronized Session[] getAllSessions() {
        try (Cursor cursor = getSessions()) {
            return getSessionByCursor(cursor);
        }
    }

    /**
     * Reads sessions from a cursor of this table, or of a provider with the same columns
     * (userName, uid, data). A row without data becomes a session with only the user name and uid.
     */
    public Session[] getSessionByCursor(Cursor cursor) {
        List<Session> list = new ArrayList<>();
        if (cursor == null) {
            return new Session[0];
        }
        // getColumnIndex gives -1 for a missing column, so a cursor lacking any of the three
        // columns still works and the matching fields stay unset.
        int nameIdx = cursor.getColumnIndex(COL_USER_NAME);
        int uidIdx = cursor.getColumnIndex(COL_UID);
        int dataIdx = cursor.getColumnIndex(COL_DATA);
        // Iterates from the cursor's current position and leaves it open; the caller owns closing
        // it.
        while (cursor.moveToNext()) {
            Session session = null;
            if (dataIdx >= 0) {
                String data = cursor.getString(dataIdx);
                if (data != null) {
                    try {
                        session = gson.fromJson(aes.getDesString(data), Session.class);
                    } catch (Exception e) {
                        session = null;
                    }
                }
            }
            if (session == null) {
                session = new Session();
                if (nameIdx >= 0) {
                    session.userName = cursor.getString(nameIdx);
                }
                if (uidIdx >= 0) {
                    session.sessionId = cursor.getString(uidIdx);
                }
            }
            list.add(session);
        }
        return list.toArray(new Session[0]);
    }
}
