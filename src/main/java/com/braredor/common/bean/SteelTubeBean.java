/*
 * Makes one detected circle Parcelable so it can be carried in a Parcel, for example an Intent
 * extra. writeToParcel stores x, y and radius as three ints, and the Parcel constructor reads them
 * back in that same order.
 */
package com.braredor.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One counted object (a steel tube's end, a log...) on the picture: its centre and radius in pixels. */
public class SteelTubeBean implements Parcelable {
    private int x;
    private int y;
    private int radius;

    /**
     * The no-argument constructor leaves x, y and radius at 0.
     */
    public SteelTubeBean() {
    }

    public SteelTubeBean(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    protected SteelTubeBean(Parcel in) {
        // Java evaluates arguments left to right, so the three reads map to x, y and radius,
        // matching the write order.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * Android requires this static field to recreate instances and arrays from a Parcel.
     */
    public static final Creator<SteelTubeBean> CREATOR = new Creator<SteelTubeBean>() {
        @Override
        public SteelTubeBean createFromParcel(Parcel in) {
            return new SteelTubeBean(in);
        }

        @Override
        public SteelTubeBean[] newArray(int size) {
            return new SteelTubeBean[size];
        }
    };

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(radius);
    }
}
