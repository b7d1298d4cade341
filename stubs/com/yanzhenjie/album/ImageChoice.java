// Stand-in for Album's image choice (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single choice: the first image of the album folder is the one chosen. With no image there is
 * no result, as when the user backs out of the picker.
 */
public class ImageChoice {
    private Action<ArrayList<AlbumFile>> mResult;

    ImageChoice() {
    }

    public ImageChoice singleChoice() {
        return this;
    }

    /** There is no picker screen to style. */
    public ImageChoice widget(Widget widget) {
        return this;
    }

    public ImageChoice onResult(Action<ArrayList<AlbumFile>> result) {
        mResult = result;
        return this;
    }

    public void start() {
        List<File> images = Album.folderImages();
        if (images.isEmpty() || mResult == null) {
            return;
        }
        final ArrayList<AlbumFile> chosen = new ArrayList<>();
        AlbumFile file = new AlbumFile();
        file.setPath(images.get(0).getAbsolutePath());
        chosen.add(file);
        final Action<ArrayList<AlbumFile>> result = mResult;
        Album.post(new Runnable() {
            @Override
            public void run() {
                result.onAction(chosen);
            }
        });
    }
}
