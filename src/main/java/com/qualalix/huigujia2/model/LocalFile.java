/*
 * Wraps a picked local file from one of two sources: an album entry or a document Uri. Each
 * constructor sets only one field, so the other getter returns null and callers must check which
 * one is present.
 */
package com.qualalix.huigujia2.model;

import android.net.Uri;

import com.yanzhenjie.album.AlbumFile;

/**
 * 本地文件
 */
public class LocalFile extends BaseModel {

    private AlbumFile albumFile;
    private Uri docUri;

    public LocalFile(AlbumFile albumFile) {
        this.albumFile = albumFile;
    }

    public LocalFile(Uri docUri) {
        this.docUri = docUri;
    }

    public LocalFile(Uri docUri, int mimeType) {
        this.docUri = docUri;
    }

    public AlbumFile getAlbumFile() {
        return albumFile;
    }

    public Uri getDocUri() {
        return docUri;
    }
}
