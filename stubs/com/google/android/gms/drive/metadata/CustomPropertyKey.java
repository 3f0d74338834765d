// Stand-in for Google Drive API's CustomPropertyKey (the Drive API is not served here).
package com.google.android.gms.drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import fields.CustomPropertyKeyCreator;

public class CustomPropertyKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CustomPropertyKey> CREATOR = new CustomPropertyKeyCreator();

    private final String key;
    private final int visibility;

    public CustomPropertyKey(String key, int visibility) {
        this.key = key;
        this.visibility = visibility;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, key, false);
        SafeParcelWriter.writeInt(dest, 3, visibility);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
