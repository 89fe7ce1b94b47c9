/*
 * Static helpers for the app's file work: locating storage directories, copying streams and assets
 * into files, deleting files and directory trees, reading and writing text, serialized objects and
 * Parcel-encoded lists, loading and reshaping bitmaps, and formatting byte counts. The class keeps
 * no state beyond its log tag, and each method opens its own streams and releases them in a
 * finally block through closeStreams, closeOutputStreams, closeReaders or closeWriters. The I/O
 * methods mostly catch their exceptions, log or print them, and report failure through a null,
 * false or empty result rather than throwing. The readers and writers come in pairs that share an
 * encoding: writeTextFile with readTextFile, saveObject with readObject, saveParcelableList with
 * loadParcelableList, and writeStringToFile with readFileToString.
 */
package com.telnovan.financing.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.telnovan.financing.ui.gesture.UpdateHelper;
import com.telnovan.financing.ui.gesture.UserStore;
import com.umeng.update.UpdateResponse;
import com.garsara.util.DateUtils;
import com.garsara.util.ImageConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.List;

/**
 * 文件操作类
 */
public class FileUtils {
    /**
     * Log tag shared by every Log.i call in this class.
     */
    private final static String TAG = "FileUtils";

    /**
     * 获取程序文件目录 /mnt/sdcard/.TelnoVan/[user]，不存在则创建
     */
    public static File getAppDir() {
        // When external storage is not mounted, the parent is null, and File(null, child) treats
        // the child as a plain relative path, so the result is ".TelnoVan/<user tag>" relative to
        // the process working directory.
        File file = new File(FileUtils.getExternalStorageDir(), ".TelnoVan"
                + File.separator + UserStore.getUserTag());
        if (file != null && !file.exists()) {
            // mkdirs creates any missing parents as well; its boolean result is ignored, so the
            // returned File may still not exist if creation failed.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取外部存储目录
     *
     * @return 如果存在则返回目录，否则返回null
     */
    public static File getExternalStorageDir() {
        // Only the read-write MEDIA_MOUNTED state counts as mounted (see
        // isExternalStorageMounted); read-only or removed storage yields null.
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : null;
    }

    /**
     * 获取本应用的内置缓存目录，不需要申请读写权限
     *
     * @return 缓存目录，如：/data/data/包名/cache
     */
    public static File getCacheDir(Context context) {
        // Each Context-based getter returns null for a null context instead of throwing.
        return context != null ? context.getCacheDir() : null;
    }

    /**
     * 获取本应用的内置文件目录，不需要申请读写权限
     *
     * @return 缓存目录，如：/data/data/包名/files
     */
    public static File getFilesDir(Context context) {
        return context != null ? context.getFilesDir() : null;
    }

    /**
     * 获取外存缓存目录
     *
     * @param context
     * @return 外存缓存目录，如：/sdcard/Android/data/<package_name>/cache
     */
    public static File getExternalCacheDir(Context context) {
        return context != null ? context.getExternalCacheDir() : null;
    }

    /**
     * 获取外存文件目录
     *
     * @param context
     * @return 外存文件目录，如：/sdcard/Android/data/<package_name>/files/mounted
     */
    public static File getExternalFilesDir(Context context) {
        // The type argument names a subdirectory, so the result is a folder named after the
        // MEDIA_MOUNTED constant inside the app's external files directory.
        return context != null ? context.getExternalFilesDir(Environment.MEDIA_MOUNTED) : null;
    }

    /**
     * 从输入流中读取数据，并写到指定输出文件中，完成后会自动关闭所有流
     *
     * @param in         输入流，调用该方法后会自动关闭该输入流
     * @param toFile     要写入的输出文件
     */
    public static void copyStream(InputStream in, File toFile) {
        // Returns silently when either argument is null; in that case the caller's stream is not
        // closed here.
        if (null == in || null == toFile) {
            return;
        }
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try {
            input = new BufferedInputStream(in);
            // FileOutputStream truncates an existing toFile, so the copy replaces rather than
            // appends.
            output = new BufferedOutputStream(new FileOutputStream(toFile));
            int length;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte
            // source takes three writes of 1024, 1024 and 452 bytes.
            while (-1 != (length = input.read(buffer))) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both the buffered wrapper and the caller's raw stream are passed, so the input is
            // released even if the wrapper was never created.
            closeStreams(input, in);
            closeOutputStreams(output);
        }
    }

    /**
     * 从asset目录中读取数据，并写到指定输出文件中(异步)
     *
     * @param context
     * @param assetsFileName assets目录中的文件名
     * @param targetFile
     */
    public static void copyAssetAsync(final Context context,
                                      final String assetsFileName, final File targetFile) {
        // Returns immediately after starting the task; the copy finishes later, so callers must
        // not read targetFile right after this call.
        new CopyAssetTask(context, assetsFileName, targetFile).execute();
    }

    /**
     * 从assets目录中读取数据，并覆盖目标目录中的同名文件（同步），
     * 只有目标文件存在且有内容时才进行复制
     *
     * @param context
     * @param assetsFileName
     * @param dir
     */
    public static void copyAssetToExistingFile(Context context,
                                               String assetsFileName, File dir) {
        File file = new File(dir, assetsFileName);
        // Copies only over an existing non-empty file: a missing path, a directory or a
        // zero-length file is left untouched. This is the opposite condition to
        // copyAssetIfMissing.
        if (!file.isFile() || file.length() == 0) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(assetsFileName);

            if (null != in) {
                // saveStreamToFile closes the asset stream itself; the finally block closes it
                // again.
                saveStreamToFile(in, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStreams(in);
        }
    }

    /**
     * 从assets目录中读取数据写到目标文件（同步），目标文件不存在或为空时才复制
     */
    public static void copyAssetIfMissing(Context context, String assetsFileName, File targetFile) {
        // Skips the copy when targetFile already holds data, so an existing file is never
        // overwritten; an empty or missing file is (re)written from the asset.
        if (targetFile.isFile() && targetFile.length() > 0) {
            return;
        }
        try {
            // The asset stream is closed by saveStreamToFile, so no finally block is needed here.
            saveStreamToFile(context.getAssets().open(assetsFileName), targetFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存友盟发现的新版本信息，下次启动时使用，返回保存路径
     */
    public static String saveUpdateInfo(UpdateResponse updateResponse, String path) {
        // The cached-new-version flag is set only when serialization succeeds; the path is
        // returned either way, so callers cannot tell success from the return value.
        if (saveObject(updateResponse, path)) {
            UpdateHelper.setCacheNewVersion(true);
        }
        return path;
    }

    /**
     * Writes the whole input stream to saveFile, replacing its contents; null arguments make it a
     * no-op. The input stream is always closed on return once both arguments are non-null.
     */
    public static void saveStreamToFile(InputStream input, File saveFile) {
        if (null == input || null == saveFile) {
            return;
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            bufferedInputStream = new BufferedInputStream(input);
            if (!saveFile.exists()) {
                // Creates the file up front; FileOutputStream below would also create it, but this
                // keeps a zero-length file in place if opening the stream fails.
                saveFile.createNewFile();
            }

            // No explicit flush: closing the BufferedOutputStream in finally flushes the last
            // partial buffer, so skipping closeOutputStreams would lose up to 1023 bytes.
            bufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(saveFile));

            byte[] buffer = new byte[1024];
            int len;
            while (-1 != (len = bufferedInputStream.read(buffer))) {
                bufferedOutputStream.write(buffer, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStreams(bufferedInputStream, input);
            closeOutputStreams(bufferedOutputStream);
        }
    }

    /**
     * 从res/raw中读取数据，并写到指定输出文件中(异步)
     *
     * @param context
     * @param sourceFile   要读取的res/raw文件，如：R.raw.xxx
     * @param destFileName 要复制到的文件名，如：xxx.txt
     * @param targetDir    文件存放的目录
     */
    public static void copyFileAsync(Context context, int sourceFile,
                                     String destFileName, File targetDir) {
        // The task constructor takes the target directory first and the context and raw resource
        // id last, unlike this method's parameter order.
        new CopyRawResourceTask(targetDir, destFileName, context, sourceFile)
                .execute();
    }

    /**
     * 将assets目录中的文件写回文件夹中
     *
     * @param context
     * @param assetsFileName assets目录中的文件名称如，sys.conf
     * @param targetDir
     */
    public static void copyAssetToDir(Context context, String assetsFileName,
                                      String targetDir) {

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(assetsFileName);
            // Both log lines only report sizes: the asset's available bytes and the length of a
            // same-named file in the app's files directory, which is 0 when absent.
            Log.i(TAG, "in.available() = " + in.available());
            Log.i(TAG, "data/ 下的大小为 = "
                    + new File(context.getFilesDir(), assetsFileName).length());
            // The destination path is built by string concatenation, so targetDir must not already
            // end with a separator to avoid a doubled one.
            out = new FileOutputStream(targetDir + File.separator
                    + assetsFileName);

            // The buffer is sized to the asset's reported available bytes so that, when available
            // reports the full length, the asset is copied in a single read.
            byte[] buffer = new byte[in.available()];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStreams(in);
            closeOutputStreams(out);
        }
    }

    /**
     * 把assets文件夹下的文件夹整个复制到指定路径下(异步)
     *
     * @param context
     * @param assetFileName 要复制的assets下的文件夹
     * @param destPath      要复制到的路径，结尾不加File.separator文件夹分隔符
     * @param overwrite 强制复制
     */
    public static void copyAssetDirAsync(Context context, String assetFileName,
                                         String destPath, boolean overwrite) {
        // Starts the asynchronous directory copy and returns at once; overwrite is passed through
        // unchanged.
        new CopyAssetDirTask(destPath, assetFileName, overwrite, context)
                .execute();
    }

    /**
     * 删除整个文件夹，包括下面所有文件和子文件夹
     *
     * @param dir
     * @return true = 删除成功，false = 删除失败
     */
    public static boolean deleteDirectory(String dir) {
        // Returns false for a null path or one that does not exist; otherwise the File overload
        // decides.
        if (null != dir) {
            File dirFile = new File(dir);
            if (dirFile.exists()) {
                return deleteDirectory(dirFile);
            }
        }
        return false;
    }

    /**
     * 删除整个文件夹，包括下面所有文件和子文件夹
     *
     * @param dir
     * @return true = 删除成功，false = 删除失败
     */
    public static boolean deleteDirectory(File dir) {
        boolean isDeleted = false;
        // Anything that is null, missing or not a directory returns false without deleting
        // anything, so plain files must go through deleteFile.
        if (null != dir && dir.exists() && dir.isDirectory()) {
            File[] childFile = dir.listFiles();
            for (File file : childFile) {
                if (file.isDirectory()) {
                    // Subdirectories recurse through the String overload and plain files are
                    // deleted directly; both results are ignored here, and any failure surfaces
                    // below.
                    deleteDirectory(file.getPath());
                } else {
                    file.delete();
                }
            }
        } else {
            return isDeleted;
        }
        try {
            // File.delete only removes an empty directory, so this fails and returns false
            // whenever a child could not be removed above.
            if (!dir.delete()) {
                return isDeleted;
            }
        } catch (Exception e) {
            Log.i(TAG, "文件夹删除失败，删除时出现异常 " + dir.getPath());
            return isDeleted;
        }
        Log.i(TAG, "文件夹删除成功] " + dir.getPath());
        return true;
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return true = 删除成功，false = 删除失败
     */
    public static boolean deleteFile(String filePath) {
        // A missing path or a directory logs and returns false before the File overload is
        // reached.
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            Log.i(TAG, "删除失败，文件不存在 " + file.getPath());
            return false;
        }
        return deleteFile(file);
    }

    /**
     * 删除文件
     *
     * @param file
     * @return true = 删除成功，false = 删除失败
     */
    public static boolean deleteFile(File file) {
        if (null == file) {
            Log.i(TAG, "删除失败，文件不存在");
            return false;
        }
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        try {
            // A true result from delete is checked again with exists, and the method reports
            // success only when the file is really gone.
            if (file.delete()) {
                if (file.exists()) {
                    Log.i(TAG, "文件数据已清空，但文件仍然存在 " + file.getPath());
                    return false;
                } else {
                    Log.i(TAG, "文件删除成功 " + file.getPath());
                    return true;
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "文件删除失败，删除时出现异常 " + file.getPath());
            return false;
        }
        // Reached when delete returned false without throwing.
        return false;
    }

    /**
     * 将内容写入文件
     *
     * @param data
     * @param file
     * @param isUseCrypto
     */
    public static void writeTextFile(String data, String file, boolean isUseCrypto) {
        BufferedReader bufReader = null;
        BufferedWriter write = null;
        try {
            if (isUseCrypto) {
                // Encryption happens before the line split, so what is written is the encrypted
                // text, not the plain data.
                data = CryptoUtil.encryptDefault(data);
            }
            // The text is rewritten line by line: every line ends with the platform line
            // separator, including the last, so "a\nb" is stored as "a", separator, "b",
            // separator. An empty string yields an empty, truncated file.
            bufReader = new BufferedReader(new StringReader(data));
            write = new BufferedWriter(new FileWriter(file));
            String line;
            while ((line = bufReader.readLine()) != null) {
                write.write(line);
                write.newLine();
                // Flushing after every line means each line already reaches the file even if a
                // later write fails.
                write.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeReaders(bufReader);
            closeWriters(write);
        }
    }

    /**
     * 读取文本文件
     *
     * @param file
     * @param isUseCrypto 是否解密
     * @return 读取到的文本信息
     */
    public static String readTextFile(String file, boolean isUseCrypto) {
        BufferedReader bufReader = null;
        String content = null;
        try {
            bufReader = new BufferedReader(new FileReader(file));
            // Lines are appended with no separator, so the newline that writeTextFile adds after
            // each line is dropped again; multi-line text comes back joined into one line.
            StringBuffer readContent = new StringBuffer();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                readContent.append(line);
            }
            content = readContent.toString();
            if (isUseCrypto) {
                // Decryption runs on the joined text, which matches writeTextFile's encrypted
                // output as long as that output held no line breaks.
                content = CryptoUtil.decryptDefault(content);
            }
        } catch (FileNotFoundException e) {
            Log.i(TAG, "登录信息文件未找到：" + e.toString());
        } catch (IOException e) {
            Log.i(TAG, "登录信息文件数据读取失败：" + e.toString());
        } finally {
            closeReaders(bufReader);
        }
        // Null when the file is missing or unreadable; any other exception, for example from
        // decryption, is not caught here and propagates.
        return content;
    }

    /**
     * 安全关闭读取流
     *
     * @param readers
     */
    public static void closeReaders(Reader... readers) {
        try {
            // Setting an element to null clears only the varargs array, not the caller's
            // variables. An IOException from one close ends the loop, and it is only logged.
            for (int i = 0; i < readers.length; i++) {
                if (null != readers[i]) {
                    readers[i].close();
                    readers[i] = null;
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "关闭读取流(Reader)失败: " + e.toString());
        }
    }

    /**
     * 安全关闭写入流
     *
     * @param writers
     */
    public static void closeWriters(Writer... writers) {
        try {
            for (int i = 0; i < writers.length; i++) {
                if (null != writers[i]) {
                    writers[i].close();
                    writers[i] = null;
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "关闭写入流(Writer)失败: " + e.toString());
        }
    }

    /**
     * 安全关闭输入流(InputStream)
     *
     * @param streams
     */
    public static void closeStreams(InputStream... streams) {
        try {
            for (int i = 0; i < streams.length; i++) {
                if (null != streams[i]) {
                    streams[i].close();
                    streams[i] = null;
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "关闭输入流(InputStream)失败: " + e.toString());
        }
    }

    /**
     * 安全关闭输出流(OutputStream)
     *
     * @param streams
     */
    public static void closeOutputStreams(OutputStream... streams) {
        try {
            for (int i = 0; i < streams.length; i++) {
                if (null != streams[i]) {
                    streams[i].close();
                    streams[i] = null;
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "关闭输出流(OutputStream)失败: " + e.toString());
        }
    }

    /**
     * 读取应用私有目录下的文件数据
     *
     * @param mContext
     * @param fileName  "sys.key"
     * @param isEncrypt 是否加密过
     * @return String，失败返回null
     */
    public static String readPrivateFile(Context mContext, String fileName,
                                         boolean isEncrypt) {
        InputStream in = null;
        String content = null;
        try {
            in = mContext.openFileInput(fileName);
            // The buffer is sized from available, and the loop only drains the stream into it; the
            // bytes are then decoded as UTF-8 in one piece.
            byte[] b = new byte[in.available()];
            @SuppressWarnings("unused")
            int len = 0;
            while ((len = in.read(b)) > 0) {

            }
            content = new String(b, "utf-8");
            if (isEncrypt) {
                // Encrypted content is decrypted with the fixed key string passed here, so it must
                // be written with that same key.
                content = CryptoUtil.decrypt(content, "YOUR_ENCRYPTION_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file or a decryption error, yields null.
            content = null;
        } finally {
            closeStreams(in);
        }
        return content;
    }

    /**
     * 从本地解析图片文档
     *
     * @param userIconUrl
     * @return
     */
    public static Bitmap decodeBitmapFromPath(String userIconUrl) {
        Bitmap bitmap = null;
        if (null == userIconUrl) {
            // A null path is only logged and the method returns null.
            Log.i(TAG, "userIconUrl = " + userIconUrl);
        } else {
            try {
                FileInputStream ins = new FileInputStream(userIconUrl);
                // decodeStream returns null for data it cannot decode, so callers get null both
                // for a missing file and for an undecodable one.
                bitmap = BitmapFactory.decodeStream(ins);
                closeStreams(ins);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 从输入流解析图片
     *
     * @param is 输入流
     * @return 图片
     */
    public static Bitmap decodeBitmap(InputStream is) {
        // The caller keeps ownership of the stream; it is not closed here.
        return is == null ? null : BitmapFactory.decodeStream(is);
    }

    /**
     * 以当前时间命名的PNG图片名称
     *
     * @return
     */
    public static String generateImageName() {
        // Strips dashes and colons and turns spaces into underscores: if getCurrentTime returns
        // the form "yyyy-MM-dd HH:mm:ss", the name becomes "yyyyMMdd_HHmmss.png". Two calls within
        // the same second produce the same name.
        String filename = DateUtils.getCurrentTime();
        filename = filename.replaceAll("-", "");
        filename = filename.replace(":", "");
        filename = filename.replaceAll(" ", "_");
        return new StringBuffer(filename).append(".png").toString();
    }

    /**
     * 计算图片占用内存大小
     *
     * @param bitmap 图片
     * @return 图片占用内存大小
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        if (null == bitmap) {
            return 0;
        }
        // getByteCount exists from API 12 (HONEYCOMB_MR1) on; older devices compute rows times
        // bytes per row. For a 100×50 ARGB_8888 bitmap, that is 400 row bytes × 50 = 20000 bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 加载外部存储目录下的Drawable图片文件
     *
     * @param path
     * @return
     */
    public static Drawable loadDrawable(String path) {
        Drawable drawable = null;
        if (null != path) {
            // The path is resolved against the external storage root; when storage is unmounted
            // the parent is null, so the path is used as given.
            File file = new File(FileUtils.getExternalStorageDir(), path);
            FileInputStream ins = null;
            try {
                ins = new FileInputStream(file);
                if (null != ins) {
                    drawable = ImageConverter.getInstance().streamToDrawable(ins);
                }
            } catch (FileNotFoundException e) {
                Log.i(TAG, "地址无效: " + e.toString());
            } finally {
                closeStreams(ins);
            }
        }
        return drawable;
    }

    /**
     * 从外部存储目录下读取指定图片文件
     *
     * @param path
     * @return
     */
    public static Bitmap loadBitmapFromExternalStorage(String path) {
        Bitmap bitmap = null;
        if (null != path) {
            File file = new File(FileUtils.getExternalStorageDir(), path);
            // Returns null early when the file does not exist, so no stream is opened.
            if (null == file || !file.exists()) {
                return bitmap;
            }
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                if (null != inputStream) {
                    bitmap = ImageConverter.getInstance().decodeBitmapStream(
                            inputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStreams(inputStream);
            }
        }
        return bitmap;
    }

    /**
     * 将图片转成圆角矩形，radius为圆角半径
     *
     * @param bitmap
     * @param radius
     * @return
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The output is always ARGB_8888, whatever the source config, so the transparent corners
        // can be represented.
        Bitmap conformBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(conformBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = radius;
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so only the rounded rectangle drawn next has any
        // alpha.
        canvas.drawARGB(0, 0, 0, 0);
        // 颜色
        paint.setColor(0xffffffff);
        // 画圆角矩形
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha. The white
        // rounded rectangle acts as a mask, and the corners outside it stay transparent; a radius
        // of 0 copies the whole bitmap unchanged.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return conformBitmap;
    }

    /**
     * 序列化
     *
     * @param object 序列化对象
     * @param path   序列化到本地路径
     */
    public static boolean saveObject(Object object, String path) {
        OutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // The object must be Serializable, otherwise writeObject throws, the exception is
            // printed and false is returned. An existing file at path is truncated first.
            fos = new FileOutputStream(path);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            // Returning inside try still runs the finally block. The object stream closes before
            // the file stream, which flushes its buffered data into the file before the file is
            // closed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeOutputStreams(oos, fos);
        }
        return false;
    }

    /**
     * 从本地读取序列化的对象
     *
     * @param path 序列化本地数据路径
     * @return 返回从本地读出的obj
     */
    public static Object readObject(String path) {
        InputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            fis = new FileInputStream(path);
            ois = new ObjectInputStream(fis);
            // Returns null on any failure, such as a missing file, a corrupt stream or a class
            // that is not found, so a stored null cannot be told apart from a failure.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStreams(ois, fis);
        }
        return obj;
    }

    /**
     * 将Parcelable列表保存到应用私有文件中
     *
     * @param context
     * @param filename
     * @param list
     */
    @SuppressLint("Recycle")
    public static boolean saveParcelableList(Context context, String filename,
                                             List<Parcelable> list) {
        FileOutputStream fos = null;

        try {
            boolean flag = false;
            // instanceof is false only for null, so this check rejects a null list and accepts
            // every non-null one.
            if (list instanceof List) {
                flag = true;
            }

            if (!flag) {
                return false;
            }

            // 创建文件FileName
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            Parcel parcel = Parcel.obtain();
            // writeList records each element with its type so that loadParcelableList can rebuild
            // it through readArrayList; marshall then yields the raw bytes written below.
            parcel.writeList(list);

            fos.write(parcel.marshall());

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeOutputStreams(fos);
        }
    }

    @SuppressLint("Recycle")
    public static List<Parcelable> loadParcelableList(Context context, String filename, ClassLoader classLoader) {
        FileInputStream fis = null;
        List<Parcelable> list = null;
        ByteArrayOutputStream baos = null;

        try {
            // Reads the whole private file into memory in 4 KB chunks before unmarshalling, since
            // a Parcel needs the complete byte array.
            fis = context.openFileInput(filename);

            if (null != fis) {
                baos = new ByteArrayOutputStream();
                byte[] buff = new byte[1024 * 4];
                int len = -1;
                while (-1 != (len = fis.read(buff))) {
                    baos.write(buff, 0, len);
                }

                Parcel parcel = null;
                byte[] data = baos.toByteArray();
                parcel = Parcel.obtain();
                // 参数二为第一个元素的偏移量，参数三为parcel的长度  
                parcel.unmarshall(data, 0, data.length);
                //重置parcel中游标，从头读取  
                parcel.setDataPosition(0);
                // The class loader must be able to load every element's Parcelable class. Only
                // IOExceptions are caught, so a format error thrown while reading the list
                // propagates to the caller.
                list = parcel.readArrayList(classLoader);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return list;
        } finally {
            closeStreams(fis);
            closeOutputStreams(baos);
        }

        return list;
    }

    /**
     * 将String content保存到文件file中
     *
     * @param content
     * @param file
     * @return 成功=true，失败=false
     */
    public static boolean writeStringToFile(String content, File file) {
        FileOutputStream output = null;
        try {
            // FileOutputStream truncates the file, so the new content replaces the old one; the
            // bytes use the platform default charset, which readFileToString also uses.
            if (!file.exists()) {
                file.createNewFile();
            }
            output = new FileOutputStream(file);
            output.write(content.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeOutputStreams(output);
        }
        // Reached only after a successful write; both I/O failure paths return false from the
        // catch blocks.
        return true;
    }

    /**
     * 从文件file中读取完整内容保存到String中
     *
     * @param file
     * @return 文件内容，失败返回null
     */
    public static String readFileToString(File file) {
        FileInputStream fis = null;
        String fileContent = null;
        // A null or missing file returns null, while an existing empty file returns "".
        if (null != file && file.exists()) {
            try {
                fis = new FileInputStream(file);
                if (null != fis) {
                    byte[] buff = new byte[1024];

                    int len = -1;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    while ((len = fis.read(buff)) != -1) {
                        baos.write(buff, 0, len);
                    }
                    // The stream is closed here and again by closeStreams in finally; closing it a
                    // second time has no effect.
                    fis.close();
                    baos.close();
                    byte[] data = baos.toByteArray();
                    fileContent = new String(data);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeStreams(fis);
            }
        }
        return fileContent;
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为byte
     */
    public static long getFolderSize(java.io.File file) {
        long size = 0;
        try {
            // listFiles returns null for a plain file, and the resulting NullPointerException is
            // caught below, so passing a file, not a folder, yields 0.
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // Sizes add up recursively through every nested folder; a failure inside a
                    // subfolder keeps the partial sum gathered up to that point.
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatFileSize(double size) {
        // Uses two decimal places, so 1536 becomes "1.50KB".
        return formatFileSize(size, 2);
    }

    /**
     * 格式化单位
     *
     * @param size        大小
     * @param scale       保留小数点
     * @return 格式化后的字符串，如：2.00MB，1.05GB
     */
    public static String formatFileSize(double size, int scale) {
        if (scale < 0) {
            // A negative scale is clamped to 0, giving whole numbers such as "2KB".
            scale = 0;
        }
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is appended, so 512 prints as "512.0B" with no scale
            // applied.
            return new StringBuilder().append(size).append("B").toString();
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form before rounding half-up;
            // for example 1536 bytes gives 1.5 KB, which prints as "1.50".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return new StringBuilder().append(
                            result1.setScale(scale, BigDecimal.ROUND_HALF_UP)
                                    .toPlainString()).append("KB")
                    .toString();
        }
        double gigaByte = megaByte / 1024;
        // Each unit divides by 1024 and is used only when the next unit would be below 1; for
        // example 3221225472 bytes gives 3 GB, which prints as "3.00GB".
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return new StringBuilder().append(
                            result2.setScale(scale, BigDecimal.ROUND_HALF_UP)
                                    .toPlainString()).append("MB")
                    .toString();
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return new StringBuilder().append(
                            result3.setScale(scale, BigDecimal.ROUND_HALF_UP)
                                    .toPlainString()).append("GB")
                    .toString();
        }
        // Values of 1024 GB and above are always shown in TB, with no larger unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return new StringBuilder().append(
                        result4.setScale(scale, BigDecimal.ROUND_HALF_UP)
                                .toPlainString()).append("TB")
                .toString();
    }

    /**
     * 判断外部存储是否可用
     *
     * @return 如果外部存储可用则返回true，否则返回false
     */
    public static boolean isExternalStorageMounted() {
        // Only the fully mounted read-write state counts; MEDIA_MOUNTED_READ_ONLY returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

}
