// Stand-in for Album's AlbumFile (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked or captured file, known by its path.
 */
public class AlbumFile implements Parcelable {
    private String path;

    public AlbumFile() {
    }

    protected AlbumFile(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };
}
