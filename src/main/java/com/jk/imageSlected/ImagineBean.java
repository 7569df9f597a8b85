/*
 * Carries a picked image's file path between screens as a Parcelable; the path is the only field
 * written to the parcel and read back from it.
 */
package com.jk.imageSlected;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked image: its file. */
public class ImagineBean implements Parcelable {
    private final String filePath;

    public ImagineBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public static final Creator<ImagineBean> CREATOR = new Creator<ImagineBean>() {
        @Override
        public ImagineBean createFromParcel(Parcel in) {
            // Reads the one string that writeToParcel wrote, so the two must keep the same fields
            // in the same order.
            return new ImagineBean(in.readString());
        }

        @Override
        public ImagineBean[] newArray(int size) {
            return new ImagineBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
    }
}
