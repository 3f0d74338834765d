package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.util.List;

/**
 * Supports basic database operations.
 */
public interface SupportSQLiteDatabase extends Closeable {

    void execSQL(String sql);

    /**
     * Executes a single SQL statement with bind arguments.
     *
     * @param sql the SQL statement to be executed.
     * @param bindArgs the arguments bound to the statement.
     */
    void execSQL(String sql, Object[] bindArgs);

    boolean isOpen();

    /**
     * Pair every beginTransaction with endTransaction; changes are kept only if
     * setTransactionSuccessful ran before endTransaction.
     */
    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    Cursor query(SupportSQLiteQuery query);

    /**
     * Runs the provided SQL and returns a cursor over the result set.
     *
     * @param query The SQL query
     * @return A {@link Cursor} object.
     */
    Cursor query(String query);

    /**
     * Same as query(SupportSQLiteQuery) but can be cancelled through the signal while it runs.
     */
    Cursor query(SupportSQLiteQuery supportQuery, CancellationSignal cancellationSignal);

    SupportSQLiteStatement compileStatement(String sql);

    List<Pair<String, String>> getAttachedDbs();

    String getPath();
}
