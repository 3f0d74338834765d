/*
 * A read-only bundle of five strings that can travel between components as a Parcelable.
 * writeToParcel flattens the fields, and CREATOR rebuilds an Achievement through the protected
 * Parcel constructor. The public no-argument constructor leaves every field null, and there are no
 * setters.
 */
package com.norrilor.culturequestions.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An achievement read from achievements/achievements.json. Title, description and icon are
 * resource names; type "category_medal" is earned for the category tag in category.
 */
public class Achievement implements Parcelable {

    private String title;
    private String description;
    private String icon;
    private String type;
    private String category;

    public Achievement() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: title, description, icon,
     * type, category. Reordering either side alone would shift values into the wrong fields.
     */
    protected Achievement(Parcel in) {
        title = in.readString();
        description = in.readString();
        icon = in.readString();
        type = in.readString();
        category = in.readString();
    }

    public String getCategory() { return category; }

    public String getDescription() { return description; }

    public String getIcon() { return icon; }

    public String getTitle() { return title; }

    public String getType() { return type; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(icon);
        parcel.writeString(type);
        parcel.writeString(category);
    }

    public static final Parcelable.Creator<Achievement> CREATOR = new Parcelable.Creator<Achievement>() {
        public Achievement createFromParcel(Parcel in) {
            return new Achievement(in);
        }

        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };
}
