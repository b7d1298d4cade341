// Stand-in for Luban (the served io.github.lucksiege:compress has another listener API).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each loaded image to a JPEG in the target dir on a worker thread. Images the filter
 * refuses, or of at most ignoreBy KB, are handed back as they are. onStart runs at launch;
 * onSuccess and onError come on the main thread, once per image.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private CompressionPredicate mFilter;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            mFilter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> paths = new ArrayList<>(mPaths);
            if (mListener != null) {
                mListener.onStart();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : paths) {
                        File result = null;
                        Throwable error = null;
                        try {
                            result = compress(path);
                        } catch (Exception e) {
                            error = e;
                        }
                        final File file = result;
                        final Throwable e = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener == null) {
                                    return;
                                }
                                if (e == null) {
                                    mListener.onSuccess(file);
                                } else {
                                    mListener.onError(e);
                                }
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (mFilter != null && !mFilter.apply(path)) {
                return source;
            }
            if (!source.isFile()) {
                throw new FileNotFoundException(path);
            }
            if (source.length() <= mIgnoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Picks a power-of-two sample from a fixed 1280-pixel cap. For example, a 5000-pixel
            // longer side gives a sample of 2 and decodes at 2500 pixels, because 5000/4 = 1250
            // falls under the cap. Real Luban derives its sample from the image's aspect ratio
            // instead.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Not an image: " + path);
            }
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            dir.mkdirs();
            File target = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(target)) {
                // Always writes JPEG, and the bitmap is not rotated by its EXIF orientation. Real
                // Luban rotates JPEGs by that tag and can keep PNG output when alpha is wanted.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
