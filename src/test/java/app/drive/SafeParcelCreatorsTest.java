/*
 * Robolectric tests of the safe-parcel creators and of a bundle field. Each creator check builds a
 * safe-parcel object, reads it with the creator, writes the result back, and compares the bytes
 * with the same fields in id order. One comparison therefore covers both reading and writing. The
 * second test feeds fields out of order, with an unknown id or with some fields missing. The third
 * checks when a bundle field yields null.
 */
package app.drive;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fields.AbstractBundleField;
import fields.BundleField;
import fields.CustomPropertyKeyCreator;
import snapshot.parcel.SnapshotContentsCreator;
import snapshot.parcel.SnapshotEntityCreator;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelCreatorsTest {
    private static final DriveId DRIVE_ID = new DriveId("drive", 1L, 2L, 3);
    /**
     * Its arguments 4, 5, DRIVE_ID, true and "text" are the values the ContentsCreator check
     * writes at ids 3, 4, 5, 7 and 8.
     */
    private static final Contents CONTENTS = new Contents(null, 4, 5, DRIVE_ID, true, "text");

    /**
     * Wraps whatever the consumer writes in an object header that records its size, then rewinds
     * so a creator reads from the start.
     */
    private static Parcel object(Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        int start = beginObjectHeader(parcel);
        fields.accept(parcel);
        finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        return parcel;
    }

    /** The value read from input, written back, gives the fields in id order. */
    private static void assertReads(Parcelable.Creator<?> creator, Consumer<Parcel> input, Consumer<Parcel> inIdOrder) {
        Parcel written = Parcel.obtain();
        ((Parcelable) creator.createFromParcel(object(input))).writeToParcel(written, 0);
        // Comparing marshalled bytes checks field ids, sizes and values at once, so a field read
        // into the wrong slot shows up.
        assertArrayEquals(object(inIdOrder).marshall(), written.marshall());
    }

    private static void assertReads(Parcelable.Creator<?> creator, Consumer<Parcel> fields) {
        // For input already in id order, the expected output is the input itself.
        assertReads(creator, fields, fields);
    }

    @Test
    public void eachCreatorReadsWhatASafeParcelWriterWrote() {
        assertReads(new DriveIdCreator(), p -> { writeString(p, 2, "drive", false); writeLong(p, 3, 1L); writeLong(p, 4, 2L); writeInt(p, 5, 3); });
        assertReads(new ContentsCreator(), p -> { writeInt(p, 3, 4); writeInt(p, 4, 5); writeParcelable(p, 5, DRIVE_ID, 0, false); writeBoolean(p, 7, true); writeString(p, 8, "text", false); });
        assertReads(new UserMetadataCreator(), p -> { writeString(p, 2, "a", false); writeString(p, 3, "b", false); writeString(p, 4, "c", false); writeBoolean(p, 5, true); writeString(p, 6, "d", false); });
        assertReads(new LongTripleCreator(), p -> { writeLong(p, 2, 7L); writeLong(p, 3, 8L); writeLong(p, 4, 9L); });
        assertReads(new LongPairCreator(), p -> { writeLong(p, 2, 7L); writeLong(p, 3, 8L); });
        assertReads(new ChangeRequestCreator(), p -> { writeString(p, 2, "a", false); writeInt(p, 3, 1); writeString(p, 4, "b", false); writeString(p, 5, "c", false); writeInt(p, 6, 2); writeBoolean(p, 7, true); });
        assertReads(new CustomPropertyKeyCreator(), p -> { writeString(p, 2, "key", false); writeInt(p, 3, 1); });
        assertReads(new SnapshotContentsCreator(), p -> writeParcelable(p, 1, CONTENTS, 0, false));
        assertReads(new SnapshotEntityCreator(), p -> { writeParcelable(p, 1, new SnapshotMetadataEntity(), 0, false); writeParcelable(p, 3, new SnapshotContentsEntity(CONTENTS), 0, false); });
    }

    @Test
    public void fieldsComeInAnyOrderUnknownOnesAreSkippedAndAbsentOnesTakeTheirDefault() {
        // Id 9 is unknown and skipped, and ids 4, 2 and 3 land in place whatever their order. The
        // absent id 5 comes back as -1.
        assertReads(new DriveIdCreator(),
                p -> { writeLong(p, 4, 2L); writeString(p, 9, "unknown", false); writeString(p, 2, "drive", false); writeLong(p, 3, 1L); },
                p -> { writeString(p, 2, "drive", false); writeLong(p, 3, 1L); writeLong(p, 4, 2L); writeInt(p, 5, -1); });
        // Only id 6 is given, so the int at id 3 defaults to 0 and the boolean at id 7 to false.
        // The absent strings stay null and are left out of the output.
        assertReads(new ChangeRequestCreator(), p -> writeInt(p, 6, 2),
                p -> { writeInt(p, 3, 0); writeInt(p, 6, 2); writeBoolean(p, 7, false); });
    }

    @Test
    public void bundleFieldReadsOnlyAValueStoredUnderItsName() {
        BundleField<String> field = new AbstractBundleField<String>("title", 0) {
            @Override
            protected String readValue(Bundle bundle) {
                return bundle.getString("title").toUpperCase();
            }
        };
        Bundle bundle = new Bundle();
        // An empty bundle has no title key, so the field yields null.
        assertNull(field.readFromBundle(bundle));
        bundle.putString("title", null);
        // readValue would throw on a null string, so this null must come from readFromBundle not
        // passing the stored null to readValue.
        assertNull(field.readFromBundle(bundle));
        bundle.putString("title", "quiz");
        assertEquals("QUIZ", field.readFromBundle(bundle));
    }
}
