package com.newrelic.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Hands the statement on to the database; nothing is measured.
 */
public class SQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
