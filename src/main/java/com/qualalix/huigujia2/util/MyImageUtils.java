/*
 * Provides image helpers built on Android and Glide: an app image folder, decoding of a base64
 * data URI, and a lookup of the file Glide stored for a URL by rebuilding its disk cache key. It
 * also copies a file into the system gallery. Failures are logged and returned as null or false
 * instead of being thrown.
 */
package com.qualalix.huigujia2.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.security.MessageDigest;

public class MyImageUtils {
    /**
     * Creates the image subfolder under the external files directory when needed, and returns null
     * if that directory is missing.
     */
    public static String getInnerImageDir(Context context) {
        File file = context.getExternalFilesDir(null);
        if (file != null && file.exists()) {
            File file1 = new File(file.getAbsolutePath() + "/image");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            return file1.getAbsolutePath();
        }
        return null;
    }

    public static final String IMAGE_IN_BASE64_PREFIX = "data:image/png;base64,";

    /**
     * Decodes only the text after the first comma, as in IMAGE_IN_BASE64_PREFIX followed by the
     * data. Input with no comma, or bad base64, is caught and gives null.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Logger.e("base64ToBitmap:" + e);
        }
        return bitmap;
    }

    @Nullable
    public static File getGlideCacheFile(String url) {
        // Glide names disk cache entries by SafeKeyGenerator's digest of a key. Rebuilding a key
        // with the same source URL and an empty signature therefore yields the same entry name as
        // the cached download.
        MyDataCacheKey dataCacheKey = new MyDataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        String safeKey = new SafeKeyGenerator().getSafeKey(dataCacheKey);
        // This is Glide's default internal cache folder. The open call passes app version 1, one
        // value per entry and a limit of 262144000 bytes (250 × 1024 × 1024).
        File cacheFile = new File(Utils.getApp().getCacheDir(), "image_manager_disk_cache");
        try {
            DiskLruCache diskLruCache = DiskLruCache.open(cacheFile, 1, 1, 262144000L);
            try {
                DiskLruCache.Value value = diskLruCache.get(safeKey);
                Logger.w("");
                return value == null ? null : value.getFile(0);
            } finally {
                diskLruCache.close();
            }
        } catch (Exception e) {
            Logger.e("getGlideCacheFile:" + e);
        }
        return null;
    }

    public static boolean saveImageToAlbum(@NonNull File file) {
        boolean success = false;
        try {
            // insertImage copies the file into the media store, and the broadcast then asks the
            // scanner to index the original path. Any exception makes the method return false.
            MediaStore.Images.Media.insertImage(Utils.getApp().getContentResolver(), file.getPath(), file.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            Utils.getApp().sendBroadcast(intent);
            success = true;
        } catch (Exception e) {
            Logger.e("saveImageToAlbum:" + e);
        }
        return success;
    }

    /**
     * Mirrors a source-plus-signature key shape, with equals and hashCode combining both parts.
     */
    public static class MyDataCacheKey implements Key {
        private final Key sourceKey;
        private final Key signature;

        public MyDataCacheKey(Key sourceKey, Key signature) {
            this.sourceKey = sourceKey;
            this.signature = signature;
        }

        public Key getSourceKey() {
            return sourceKey;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof MyDataCacheKey) {
                MyDataCacheKey other = (MyDataCacheKey) o;
                return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return sourceKey.hashCode() * 31 + signature.hashCode();
        }

        @Override
        public String toString() {
            return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
        }

        /**
         * Feeding the source and then the signature into the digest determines the cache file
         * name. Changing this order would stop getGlideCacheFile from finding existing entries.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            sourceKey.updateDiskCacheKey(messageDigest);
            signature.updateDiskCacheKey(messageDigest);
        }
    }
}
