/*
 * Parcelable creator that rebuilds a Contents object from a SafeParcel-encoded parcel. The file
 * descriptor and the DriveId are nested parcelables, each decoded by its own CREATOR. Headers are
 * read in a loop and dispatched by id. There is no case for id 6, so that id, like any unknown
 * one, is skipped.
 */
package app.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ContentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        ParcelFileDescriptor parcelFileDescriptor = null;
        DriveId driveId = null;
        String text = null;
        int firstInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // A missing descriptor or DriveId field leaves the value null in the built
                    // Contents.
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 7:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the parse unless the read position ends exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's parameter order, not field-id order: the two ints
        // (ids 3 and 4) come before the DriveId (id 5).
        return new Contents(parcelFileDescriptor, firstInt, secondInt, driveId, flag, text);
    }

    @Override
    public final Object[] newArray(int size) {
        // An array of the concrete type, with every slot null, as Parcelable.Creator requires.
        return new Contents[size];
    }
}
