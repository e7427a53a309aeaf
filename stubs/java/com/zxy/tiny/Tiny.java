// Stand-in for the Tiny image compressor (com.zxy.tiny): re-encodes images as JPEG with Android's
// BitmapFactory / Bitmap.compress on a background thread, writes new files in the app's cache
// dir and answers on the main looper.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Tiny {

    /** Longest side ever decoded, so large photos do not exhaust memory. */
    private static final int MAX_DECODE_SIDE = 4096;

    private static final Tiny sInstance = new Tiny();

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "tiny-compress");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Application mApplication;

    public static Tiny getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Sources source(String path) {
        return new Sources(new File[]{new File(path)});
    }

    public Sources source(String[] paths) {
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(paths[i]);
        }
        return new Sources(files);
    }

    public Sources source(File[] files) {
        return new Sources(files.clone());
    }

    /** Compression settings; quality is the JPEG quality, size the wanted file size in KB (0 = none). */
    public static class FileCompressOptions {
        /** By default the quality the app asks for where it sets one. */
        public int quality = 76;
        public float size;
        /** Keep the decoded pixel size while aiming at size (this stand-in only ever lowers quality). */
        public boolean isKeepSampling;
    }

    public static class BatchFileCompressOptions extends FileCompressOptions {
    }

    public class Sources {
        private final File[] mFiles;

        Sources(File[] files) {
            mFiles = files;
        }

        public FileCompressor asFile() {
            return new FileCompressor(mFiles[0]);
        }

        public BatchFileCompressor batchAsFile() {
            return new BatchFileCompressor(mFiles);
        }
    }

    public class FileCompressor {
        private final File mFile;
        private FileCompressOptions mOptions = new FileCompressOptions();

        FileCompressor(File file) {
            mFile = file;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            mOptions = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final FileCompressOptions options = mOptions;
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final String outfile = compressFile(mFile, options);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(outfile != null, outfile);
                        }
                    });
                }
            });
        }
    }

    public class BatchFileCompressor {
        private final File[] mFiles;
        private FileCompressOptions mOptions = new BatchFileCompressOptions();

        BatchFileCompressor(File[] files) {
            mFiles = files;
        }

        public BatchFileCompressor withOptions(FileCompressOptions options) {
            mOptions = options;
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final FileCompressOptions options = mOptions;
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final String[] outfiles = new String[mFiles.length];
                    boolean success = true;
                    for (int i = 0; i < mFiles.length; i++) {
                        outfiles[i] = compressFile(mFiles[i], options);
                        success &= outfiles[i] != null;
                    }
                    final boolean isSuccess = success;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(isSuccess, outfiles);
                        }
                    });
                }
            });
        }
    }

    /** Decodes, turns upright and re-encodes one image; returns the new file's path or null. */
    private String compressFile(File source, FileCompressOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_DECODE_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) {
            return null;
        }
        bitmap = rotateUpright(bitmap, source);

        int quality = Math.max(1, Math.min(100, options.quality));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lower the quality step by step until the wanted size (KB) is reached.
        while (options.size > 0 && out.size() > options.size * 1024 && quality > 10) {
            quality -= 6;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        FileOutputStream fos = null;
        try {
            File dir = new File(mApplication != null ? mApplication.getCacheDir()
                    : new File(System.getProperty("java.io.tmpdir")), "tiny");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File outfile = File.createTempFile("tiny_", ".jpg", dir);
            fos = new FileOutputStream(outfile);
            out.writeTo(fos);
            return outfile.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** JPEG re-encoding drops the EXIF orientation, so the pixels are turned instead. */
    private static Bitmap rotateUpright(Bitmap bitmap, File source) {
        int degrees;
        try {
            int orientation = new ExifInterface(source.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
