/*
 * Gives androidx SQLite callers a SqliteDatabase helper, built from the configuration's context,
 * name, callback and no-backup-directory flag.
 */
package db.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SqliteDatabaseFactory implements SupportSQLiteOpenHelper.Factory {

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        return new SqliteDatabase(config.context, config.name, config.callback, config.useNoBackupDirectory);
    }
}
