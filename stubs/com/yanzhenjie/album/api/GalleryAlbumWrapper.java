// Stand-in for Album's GalleryAlbumWrapper (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/** A gallery of album files. */
public class GalleryAlbumWrapper extends BasicGalleryWrapper<GalleryAlbumWrapper, AlbumFile> {

    public GalleryAlbumWrapper(Context context) {
        super(context);
    }

    @Override
    public void start() {
        List<String> paths = new ArrayList<>();
        for (AlbumFile file : mCheckedList) {
            paths.add(file.getPath());
        }
        show(paths);
    }
}
