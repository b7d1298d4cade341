// Stand-in for Album's camera (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The photo taken is a copy, in the app's cache, of the first image of the album folder. With no
 * image there is no result, as when the user backs out of the camera.
 */
public class CameraWrapper {
    private final Context mContext;
    private Action<String> mResult;

    CameraWrapper(Context context) {
        mContext = context;
    }

    public CameraWrapper image() {
        return this;
    }

    public CameraWrapper onResult(Action<String> result) {
        mResult = result;
        return this;
    }

    public void start() {
        List<File> images = Album.folderImages();
        if (images.isEmpty() || mResult == null) {
            return;
        }
        File dir = new File(mContext.getCacheDir(), "camera");
        dir.mkdirs();
        final File photo = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + images.get(0).getName());
        try {
            Album.copy(images.get(0), photo);
        } catch (IOException e) {
            return;
        }
        final Action<String> result = mResult;
        Album.post(new Runnable() {
            @Override
            public void run() {
                result.onAction(photo.getPath());
            }
        });
    }
}
