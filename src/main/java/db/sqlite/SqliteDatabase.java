/*
 * Passes every SupportSQLiteOpenHelper call straight to a helper made by
 * FrameworkSQLiteOpenHelperFactory. The database is opened on the first getWritableDatabase or
 * getReadableDatabase and released by close.
 */
package db.sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Open helper for one database file over the framework's SQLite; the callback creates, upgrades
 * and opens it.
 */
final class SqliteDatabase implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    SqliteDatabase(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
        // The configuration fixes the file name, the callback, and whether the file lives in the
        // no-backup directory; a null name gives an in-memory database.
        this.helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(callback).noBackupDirectory(useNoBackupDirectory).build());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
