// Stand-in for Album's entry point (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.GalleryWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This host has no device gallery or camera: the folder named by the system property "album.dir"
 * plays both. Galleries show the files they are given.
 */
public final class Album {
    private static final String DIR_PROPERTY = "album.dir";
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private Album() {
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice();
    }

    public static ImageChoice image(Fragment fragment) {
        return new ImageChoice();
    }

    public static CameraWrapper camera(Fragment fragment) {
        return new CameraWrapper(fragment.requireContext());
    }

    public static GalleryWrapper gallery(Context context) {
        return new GalleryWrapper(context);
    }

    public static GalleryAlbumWrapper galleryAlbum(Context context) {
        return new GalleryAlbumWrapper(context);
    }

    /** The images in the "album.dir" folder by name; none when the property is unset. */
    static List<File> folderImages() {
        List<File> images = new ArrayList<>();
        String dir = System.getProperty(DIR_PROPERTY);
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && IMAGE_SUFFIXES.contains(name.substring(name.lastIndexOf('.') + 1))) {
                    images.add(file);
                }
            }
        }
        Collections.sort(images);
        return images;
    }

    static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
