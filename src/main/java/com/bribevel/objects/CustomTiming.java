/*
 * Carries ten int values and moves them across an Android Parcel in a fixed order. writeToParcel
 * writes the fields in one sequence, and both the Parcel constructor and readFromParcel read them
 * back in that same sequence. If any one of the three changes its order, values land in the wrong
 * fields without any error, because every field is an int. The public constructor and the getters
 * give the usual way in and out. readFromParcel is the only method that changes an existing
 * object.
 */
package com.bribevel.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomTiming implements Parcelable {
    /**
     * The fields are package-private and have getters but no setters, so outside this package they
     * can change only through readFromParcel.
     */
    int type;
    int d_clk;
    int h_active;
    int v_active;
    int h_bp;
    int h_fp;
    int h_sync;
    int v_bp;
    int v_fp;
    int v_sync;

    public CustomTiming(int type, int d_clk, int h_active, int v_active, int h_bp, int h_fp, int h_sync, int v_bp, int v_fp, int v_sync) {
        this.type = type;
        this.d_clk = d_clk;
        this.h_active = h_active;
        this.v_active = v_active;
        this.h_bp = h_bp;
        this.h_fp = h_fp;
        this.h_sync = h_sync;
        this.v_bp = v_bp;
        this.v_fp = v_fp;
        this.v_sync = v_sync;
    }

    /**
     * Reads ten ints in writeToParcel's order. Swapping two reads would swap those values
     * silently, since nothing in the stream marks which int is which.
     */
    protected CustomTiming(Parcel in) {
        type = in.readInt();
        d_clk = in.readInt();
        h_active = in.readInt();
        v_active = in.readInt();
        h_bp = in.readInt();
        h_fp = in.readInt();
        h_sync = in.readInt();
        v_bp = in.readInt();
        v_fp = in.readInt();
        v_sync = in.readInt();
    }

    /**
     * Parcelable looks up this public static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<CustomTiming> CREATOR = new Creator<CustomTiming>() {
        @Override
        public CustomTiming createFromParcel(Parcel in) {
            return new CustomTiming(in);
        }

        @Override
        public CustomTiming[] newArray(int size) {
            return new CustomTiming[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors, only plain ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(d_clk);
        dest.writeInt(h_active);
        dest.writeInt(v_active);
        dest.writeInt(h_bp);
        dest.writeInt(h_fp);
        dest.writeInt(h_sync);
        dest.writeInt(v_bp);
        dest.writeInt(v_fp);
        dest.writeInt(v_sync);
    }

    /**
     * Overwrites this object's fields in place rather than building a new one. The source must be
     * positioned at the start of ten ints written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        type = source.readInt();
        d_clk = source.readInt();
        h_active = source.readInt();
        v_active = source.readInt();
        h_bp = source.readInt();
        h_fp = source.readInt();
        h_sync = source.readInt();
        v_bp = source.readInt();
        v_fp = source.readInt();
        v_sync = source.readInt();
    }

    @Override
    public String toString() {
        return "CustomTiming{" +
                "type=" + type +
                ", d_clk=" + d_clk +
                ", h_active=" + h_active +
                ", v_active=" + v_active +
                ", h_bp=" + h_bp +
                ", h_fp=" + h_fp +
                ", h_sync=" + h_sync +
                ", v_bp=" + v_bp +
                ", v_fp=" + v_fp +
                ", v_sync=" + v_sync +
                '}';
    }

    public int getType() {
        return type;
    }

    public int getD_clk() {
        return d_clk;
    }

    public int getH_active() {
        return h_active;
    }

    public int getV_active() {
        return v_active;
    }

    public int getH_bp() {
        return h_bp;
    }

    public int getH_fp() {
        return h_fp;
    }

    public int getH_sync() {
        return h_sync;
    }

    public int getV_bp() {
        return v_bp;
    }

    public int getV_fp() {
        return v_fp;
    }

    public int getV_sync() {
        return v_sync;
    }
}
