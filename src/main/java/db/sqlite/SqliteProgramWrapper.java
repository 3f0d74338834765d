/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface, forwarding each
 * binding call and close to the wrapped program unchanged.
 */
package db.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

class SqliteProgramWrapper implements SupportSQLiteProgram {

    /**
     * The wrapper keeps no binding state of its own, so every call, close included, acts directly
     * on this program.
     */
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indices are 1-based, as in SQLite. For example, bindBlob(2, bytes) fills the second
     * placeholder.
     */
    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        this.program.clearBindings();
    }

    @Override
    public void close() {
        this.program.close();
    }
}
