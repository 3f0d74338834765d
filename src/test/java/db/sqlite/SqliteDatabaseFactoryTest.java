/*
 * Checks that the open helper SqliteDatabaseFactory builds from a SupportSQLiteOpenHelper
 * configuration works end to end. Its onCreate callback must create the schema, and it must run
 * bound writes and queries. It must also report the configured database name.
 */
package db.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseFactoryTest {

    @Test
    public void helperOpensADatabaseTheCallbackCreated() {
        // Version 1 with an empty onUpgrade: the first getWritableDatabase on a new file calls
        // onCreate, which creates the score table that the insert needs.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE score (category TEXT, points INTEGER)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SupportSQLiteOpenHelper helper = new SqliteDatabaseFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name("scores.db").callback(callback).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // Category and points are bound as arguments, not spliced into the SQL text.
        db.execSQL("INSERT INTO score VALUES (?, ?)", new Object[]{"art", 7});

        // Try-with-resources closes the cursor, and moveToFirst places it on the single inserted
        // row.
        try (Cursor cursor = db.query(new SimpleSQLiteQuery("SELECT points FROM score WHERE category = ?", new Object[]{"art"}))) {
            cursor.moveToFirst();
            assertEquals(7, cursor.getInt(0));
        }
        assertEquals("scores.db", helper.getDatabaseName());
        helper.close();
    }
}
