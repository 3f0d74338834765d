package sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A pre-compiled statement against a {@link SupportSQLiteDatabase}.
 *
 * @see SupportSQLiteDatabase#compileStatement(String)
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    /**
     * Returns the number of rows changed; executeInsert returns the new row id.
     */
    int executeUpdateDelete();

    long executeInsert();
}
