package sqlite;

/**
 * A pre-compiled statement against a {@link SupportSQLiteDatabase}.
 *
 * @see SupportSQLiteDatabase#compileStatement(String)
 */
public interface SupportSQLiteStatement extends SQLiteProgram2 {

    /**
     * Returns the number of rows changed; executeInsert returns the new row id.
     */
    int executeUpdateDelete();

    long executeInsert();
}
