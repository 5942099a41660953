/*
 * Provides static file helpers built around an app root folder on external storage. The path
 * constants are built once from the external storage directory when the class loads, and each
 * get...Dir method creates its folder on demand before returning the fixed path. The other methods
 * save bitmaps, read and write bytes and text, copy streams and files (large files go through
 * FileChannel), measure and delete trees, zip and unzip, and query storage state and free space.
 * ensureDir, createFile, buildPath and getFolderPath all treat their folder argument as a name
 * relative to appRootDir. Most methods report failure with null, false, 0 or an empty string
 * instead of throwing, while zip, unzip, both copyStream overloads, copyStreams and copyFile(File,
 * File) declare IOException.
 */
package com.baidu.ugc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.common.storage.config.DirStyleConfig;
import com.baidu.ugc.AppHolder;
import com.baidu.ugc.capture.render.ArConfig;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@Instrumented
public class FileUtils2 {
    /**
     * Codes returned by getExternalStorageState: 1 groups unmounted, unmountable and removed
     * media, 2 means shared, and 3 covers every other state string.
     */
    public static final int STATE_MOUNTED = 0;   //SD卡已装载
    public static final int STATE_UNMOUNTED = 1;
    public static final int STATE_SHARED = 2;
    public static final int STATE_OTHER = 3;

    public static final String APP_NAME = "nani";

    public static final String VIDEO_FOLDER = "tbVideo/";
    public static final String HUMAN_SEG_FOLDER = ".human_seg/";
    public static final String IMG_CACHE_NAME = "imgCache";
    public static final String TEMP_PATH = "/nani/temp";

    public static final String STICKER_FOLDER = "sticker";
    public static final String DUAR_FOLDER = "duar";
    /**
     * Evaluated once when the class loads, so every path derived from it below is fixed for the
     * life of the process.
     */
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();
    /**
     * Ends with a slash so subfolder names are appended directly; for example
     * getFolderPath("video") yields this value plus "video/".
     */
    public static final String appRootDir = externalStorageDir + "/" + APP_NAME + "/";
    public static final String tempDir = appRootDir + "temp/";
    public static final String cacheDir = appRootDir + "cache/";
    public static final String downloadVideoDir = appRootDir + "download_video/";
    public static final String videoStickerDir = appRootDir + ".video_sticker/";
    public static final String materialVideoDir = appRootDir + ".material_video/";

    public static final String musicDir = appRootDir + ".music/";
    public static final String imageDir = appRootDir + ".image/";
    public static final String fileDir = appRootDir + ".file/";
    public static final String downloadTempDir = appRootDir + ".download/temp/";
    /**
     * proxyDir, coverDir and deleteDir nest inside cacheDir, so size or delete operations on
     * cacheDir also reach them.
     */
    public static final String proxyDir = cacheDir + ".proxy/";
    public static final String coverDir = cacheDir + ".cover/";
    public static final String imgCacheDir = appRootDir + IMG_CACHE_NAME + "/";
    public static final String deleteDir = cacheDir + ".delete/";
    /**
     * Sits under the public DCIM folder beside appRootDir, not inside it.
     */
    public static final String dcimDir = externalStorageDir + "/" + Environment.DIRECTORY_DCIM + "/" + APP_NAME + "/";
    /**
     * Unlike the other directory constants this one has no trailing slash.
     */
    public static final String ffmpegDir = externalStorageDir + "/ffmpeg";
    /**
     * Folder name appended by getCaptureDir to its chosen base directory.
     */
    private static final String CAPTURE_FOLDER = "ugccapture";

    public FileUtils2() {
    }

    /**
     * Resolves dir as a folder name under appRootDir (null means appRootDir itself). Returns true
     * when the folder already exists or mkdirs creates it, and returns false without touching the
     * disk when external storage is not mounted.
     */
    public static boolean ensureDir(String dir) {
        String path = getFolderPath(dir);
        if (!isExternalStorageMounted()) {
            return false;
        } else {
            File file = new File(path);
            if (file.exists()) {
                return true;
            } else {
                if (!file.mkdirs()) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * A failed open leaves is null, which makes readStreamBytes return null. Otherwise
     * readStreamBytes reads the asset and also closes the stream.
     */
    public static byte[] readAsset(Context context, String fileName) {
        InputStream is = null;
        if (context == null) {
            return null;
        }
        try {
            is = context.getAssets().open(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readStreamBytes(is);

    }

    /**
     * 将bitmap以JPEG格式保存到指定目录
     */
    public static String saveBitmap(String cPath, String cFileName, Bitmap bitmap, int quality) {
        // Replaces any file at cPath/cFileName with a fresh JPEG and returns its absolute path.
        // Returns null for a null bitmap, a directory that cannot be made, or an old file that
        // cannot be deleted or a new one that cannot be created.
        FileOutputStream fos = null;
        if (bitmap == null) {
            IoUtils.closeQuietly(fos);
            return null;
        }
        try {
            File dir = new File(cPath);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    IoUtils.closeQuietly(fos);
                    return null;
                }
            }
            File pic = new File(cPath, cFileName);
            if (pic.exists()) {
                boolean result = pic.delete();
                if (!result) {
                    return null;
                }
            }
            boolean flag = pic.createNewFile();
            if (!flag) {
                return null;
            }
            fos = new FileOutputStream(pic);
            // For JPEG, quality is the 0 to 100 compression hint; the bitmap is not recycled here,
            // unlike saveBitmapRecycle.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return pic.getAbsolutePath();
        } catch (IOException e) {
            ErrorLogger.logThrowable(e);
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return null;
    }

    public static boolean saveJpeg(Bitmap bitmap, String filePath) {
        // Uses quality 80. Through saveBitmap the bitmap is recycled after a successful write, so
        // callers must not draw it afterwards.
        return saveJpeg(bitmap, filePath, 80);
    }

    public static boolean saveJpeg(Bitmap bitmap, String filePath, int quality) {
        return saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, quality, filePath);
    }

    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format,
                                     int quality, String filePath) {
        // Always recycles on success; call saveBitmapRecycle with false to keep the bitmap usable.
        return saveBitmapRecycle(bitmap, format, quality, filePath, true);
    }

    public static boolean saveBitmapRecycle(Bitmap bitmap, Bitmap.CompressFormat format,
                                            int quality, String filePath, boolean recycle) {
        boolean result = false;
        // A null bitmap or an empty path returns false without touching the disk.
        if (bitmap != null && !TextUtils.isEmpty(filePath)) {
            File bitmapFile = new File(filePath);
            if (bitmapFile.getParentFile() != null) {
                // The mkdirs result is ignored. If the parent cannot be made, the FileOutputStream
                // below throws and the catch leaves result false.
                bitmapFile.getParentFile().mkdirs();
            }
            if (bitmapFile.exists()) {
                // The old file is deleted first so the stream below starts from an empty file.
                bitmapFile.delete();
            }

            BufferedOutputStream bos = null;
            ByteArrayOutputStream baos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(bitmapFile));
                baos = new ByteArrayOutputStream();
                // The whole encoded image is held in memory, then written to the file in a single
                // call.
                bitmap.compress(format, quality, baos);
                bos.write(baos.toByteArray());
                result = true;
                // Recycling happens only after the write; on an exception the bitmap is left
                // intact for the caller.
                if (recycle) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                ErrorLogger.logThrowable(e);
            } finally {
                IoUtils.closeQuietly(baos);
                // Closing bos flushes its buffered bytes to the file.
                IoUtils.closeQuietly(bos);
            }
        }
        return result;
    }

    /**
     * 将bitmap转换成byteArray数据
     */
    public static byte[] bitmapToBytes(Bitmap b, int quality) {
        // Encodes as JPEG in memory and leaves the bitmap usable. A null bitmap throws
        // NullPointerException.
        ByteArrayOutputStream buffermid = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, quality, buffermid);
        return buffermid.toByteArray();
    }

    /**
     * 保存byte[]数据
     */
    public static String writeBytes(String cPath, String cFileName, byte[] msgBody) {
        // Writes msgBody to cPath/cFileName, replacing any existing file, and returns the path.
        // Returns null when the old file cannot be deleted, the new one cannot be created, or
        // writing fails.
        if (msgBody == null) {
            return null;
        }
        File audio = new File(cPath, cFileName);
        FileOutputStream os = null;
        try {
            String dirPath = audio.getParent();
            // Directory creation is skipped when the file has no parent path.
            if (!TextFormatUtils.isBlank(dirPath)) {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            if (audio.exists()) {
                boolean isDel = audio.delete();
                if (!isDel) {
                    return null;
                }
            }
            // The file is recreated rather than truncated; if createNewFile reports false, the
            // method returns null.
            boolean isCreate = audio.createNewFile();
            if (isCreate) {
                os = new FileOutputStream(audio);
                os.write(msgBody, 0, msgBody.length);
                os.flush();
                // The explicit close sends any write error to the catch; the later quiet close in
                // finally has nothing left to do.
                os.close();
            } else {
                return null;
            }
            // getPath stays relative when cPath was relative, unlike saveBitmap, which returns an
            // absolute path.
            return audio.getPath();
        } catch (Exception e) {
            ErrorLogger.logMessage(e.getMessage());
            return null;
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * 把输入流写到输出流，返回写入的字节数
     *
     * @param in
     */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        // Uses a 4 KB buffer. Neither stream is closed here; the caller owns both.
        return copyStream(in, out, new byte[4096]);
    }

    public static long copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long totalRead = 0;
        int read = 0;
        // Copies until read returns -1. The total is a long, so counts above 2 GB do not overflow.
        while (-1 != (read = in.read(buffer))) {
            out.write(buffer, 0, read);
            totalRead += read;
        }
        return totalRead;
    }

    /**
     * 拷贝单个文件到目的目录
     *
     * @param oldPath 源文件路径
     * @param newPath 目的文件目录
     */
    public static void copyFile(String oldPath, String newPath) {
        // newPath names a directory, not a file: copyFile("/a/b.mp4", "/c") writes /c/b.mp4 and
        // overwrites any file already there. Blank arguments return without doing anything.
        if (TextFormatUtils.isBlank(oldPath) || TextFormatUtils.isBlank(newPath)) {
            return;

        }
        try {
            // 获取复制文件的名称
            File sourceFile = new File(oldPath);
            String name = sourceFile.getName();
            File copyToFile = new File(newPath);
            // 目的文件夹不存在，则强制创建
            if (!copyToFile.exists()) {
                // The target directory is created even when the source turns out to be missing
                // just below.
                copyToFile.mkdirs();
            }
            if (!sourceFile.exists() || TextFormatUtils.isBlank(name)) {
                return;
            }
            int length;
            int newTotal = 0;
            FileInputStream inputStream = new FileInputStream(oldPath);
            FileOutputStream outputStream = new FileOutputStream(newPath + "/"
                    + name);
            byte[] buffer = new byte[1444];

            while ((length = inputStream.read(buffer)) != -1) {
                newTotal += length;
                System.out.println(newTotal);
                outputStream.write(buffer, 0, length);
            }
            // Streams are closed only on this success path. The method returns void, so a failed
            // copy is not reported to the caller and the error is only printed.
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * Each get...Dir method below follows one pattern: create the folder if it is absent, ignore
     * the mkdirs result, and return the constant path with its trailing slash.
     */
    public static String getDownloadTempDir() {
        File temp = new File(downloadTempDir);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return downloadTempDir;
    }

    public static String getDownloadVideoDir() {
        File videoDir = new File(downloadVideoDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        return downloadVideoDir;
    }

    public static String getMaterialVideoDir() {
        File materialDir = new File(materialVideoDir);
        if (!materialDir.exists()) {
            materialDir.mkdirs();
        }
        return materialVideoDir;
    }

    public static String getVideoStickerDir() {
        File stickerDir = new File(videoStickerDir);
        if (!stickerDir.exists()) {
            stickerDir.mkdirs();
        }
        return videoStickerDir;
    }

    public static String getImgCacheDir() {
        File img = new File(imgCacheDir);
        if (!img.exists()) {
            img.mkdirs();
        }
        return imgCacheDir;
    }

    public static String getDcimDir() {
        File dcim = new File(dcimDir);
        if (!dcim.exists()) {
            dcim.mkdirs();
        }
        return dcimDir;
    }

    public static String getTempDir() {
        File temp = new File(tempDir);
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return tempDir;
    }

    public static String getMusicDir() {
        File music = new File(musicDir);
        if (!music.exists()) {
            music.mkdirs();
        }
        return musicDir;
    }

    public static String getFileDir() {
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return fileDir;
    }

    public static String getImageDir() {
        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return imageDir;
    }

    /**
     * Returns cacheDir itself, which also holds the proxy, cover and delete folders.
     */
    public static String getCacheDir2() {
        File cache = new File(cacheDir);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cacheDir;
    }

    public static String getProxyDir() {
        File proxy = new File(proxyDir);
        if (!proxy.exists()) {
            proxy.mkdirs();
        }
        return proxyDir;
    }

    public static String getCoverDir() {
        File cover = new File(coverDir);
        if (!cover.exists()) {
            cover.mkdirs();
        }
        return coverDir;
    }

    public static String getDeleteDir() {
        File delete = new File(deleteDir);
        if (!delete.exists()) {
            delete.mkdirs();
        }
        return deleteDir;
    }

    public static boolean isExternalStorageMounted() {
        boolean sdCardExit = false;
        try {
            // Any exception from the state query is swallowed and reported as not mounted.
            sdCardExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {

        }
        return sdCardExit;
    }

    public static int getExternalStorageState() {
        // Unlike isExternalStorageMounted, exceptions from the state query propagate to the caller
        // here.
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            return STATE_MOUNTED;
        } else if (sdState.equals(Environment.MEDIA_UNMOUNTED) || sdState.equals(Environment.MEDIA_UNMOUNTABLE)
                || sdState.equals(Environment.MEDIA_REMOVED)) {
            return STATE_UNMOUNTED;
        } else if (sdState.equals(Environment.MEDIA_SHARED)) {
            return STATE_SHARED;
        } else {
            return STATE_OTHER;
        }
    }

    /**
     * rootDir is a folder name under appRootDir, not an absolute path; createFile("logs", "a.txt")
     * gives appRootDir + "logs/a.txt". Only the folder is created and the file itself is not.
     * Returns null when storage is unmounted or the folder cannot be made.
     */
    public static File createFile(String rootDir, String fileName) {
        if (!ensureDir(rootDir)) {
            return null;
        }
        String path;
        try {
            path = buildPath(rootDir, fileName);
            return new File(path);
        } catch (SecurityException e) {
            ErrorLogger.logMessage(e.getMessage());
            return null;
        }
    }

    public static File getCacheFile(String fileName) {
        // The file is placed directly under appRootDir, not in cacheDir. Only the folder is
        // created.
        File file = new File(appRootDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(appRootDir, fileName);
    }

    /**
     * 获取应用目录下的子目录，创建失败时返回应用缓存目录
     */
    public static File getAppDir(String name) {
        // If mkdirs fails, the app's internal cache directory is returned in place of the
        // requested subfolder, so the caller may receive a directory with a different name.
        File dir = new File(AppHolder.getInstance().getRootDir(), name);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            }
            return AppHolder.getInstance().getContext().getCacheDir();
        }
        return dir;
    }

    public static boolean fileExists(String path) {
        // Returns false whenever external storage is unmounted, even for a path on internal
        // storage.
        if (!isExternalStorageMounted() || TextFormatUtils.isBlank(path)) {
            return false;
        }
        try {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        }
        return false;
    }

    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Checks through fileExists, so nothing is deleted while external storage is
            // unmounted. An empty directory can be deleted, but a non-empty one makes delete
            // return false.
            if (FileUtils2.fileExists(path)) {
                return deleteFile(new File(path));
            }
        }
        return false;
    }

    public static boolean deleteFile(File file) {
        boolean isDelete = false;
        try {
            // A null file throws NullPointerException inside the try, and the method then returns
            // false.
            isDelete = file.delete();
        } catch (Exception ignored) {
        }
        return isDelete;
    }

    public static String getFolderPath(String folderName) {
        if (folderName != null) {
            // For example, "music" becomes appRootDir + "music/"; with null the root itself is
            // returned.
            String path = appRootDir + folderName + "/";
            return path;
        }
        return appRootDir;
    }

    public static String buildPath(String folderName, String fileName) {
        if (folderName != null) {
            // buildPath("logs", "a.txt") gives appRootDir + "logs/a.txt"; with a null folder it
            // gives appRootDir + "a.txt".
            return appRootDir + folderName + "/" + fileName;
        } else {
            return appRootDir + fileName;
        }
    }

    public static InputStream openInputStream(File file) {
        if (file == null) {
            return null;
        }
        try {
            // Returns an open stream that the caller must close; null is returned for a null or
            // unopenable file.
            return new FileInputStream(file);
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        }
        return null;
    }

    public static InputStream openInputStream(String folderName, String fileName) {
        // Resolves folderName/fileName under appRootDir through createFile. The result is null
        // when storage is unmounted or the file cannot be opened.
        return openInputStream(createFile(folderName, fileName));
    }

    /**
     * Sums file lengths recursively; directories add nothing themselves. A missing file, an empty
     * folder, or a folder whose listFiles returns null counts as 0.
     */
    public static long getSize(File f) {
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (f.isDirectory()) {
            File flist[] = f.listFiles();
            if (flist == null || flist.length == 0) {
                return 0;
            }
            for (int i = 0; i < flist.length; i++) {
                size = size + getSize(flist[i]);
            }
        } else {
            if (f != null) {
                size = f.length();
            }
        }
        return size;
    }

    public static long getPathSize(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return 0;
        }
        return getSize(f);
    }

    public static String formatSize(long size) {
        // Integer division truncates each unit: 1536 gives "1KB", 5,000,000 gives "4MB" (5,000,000
        // / 1024 = 4882, then / 1024 = 4).
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return (size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return (size / 1024 / 1024) + "MB";
        } else {
            return (size / 1024 / 1024 / 1024) + "GB";
        }
    }

    /**
     * Returns whatever was read before an error, or an empty string if the file could not be
     * opened. Each chunk is decoded with the platform default charset.
     */
    public static String readText(File file) {
        FileInputStream fis = null;
        StringBuilder sb = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            byte[] buff = new byte[1024];
            int len = -1;
            while ((len = fis.read(buff)) != -1) {
                sb.append(new String(buff, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return sb.toString();
    }

    /**
     * 删除文件或目录及其下的所有内容
     *
     * @param file
     */
    public static void deleteRecursively(File file) {
        // Works depth-first: plain files are deleted, subfolders are recursed into, then the
        // now-empty folder itself is deleted. A null listFiles result throws inside the try and is
        // logged, which leaves that folder in place.
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    for (int i = 0, size = files.length; i < size; i++) {
                        if (files[i].isFile()) {
                            files[i].delete();
                        } else {
                            deleteRecursively(files[i]);
                        }
                    }

                }
                file.delete();

            }
        } catch (Exception e) {
            ErrorLogger.logMessage(e.getMessage());
        }
    }

    /**
     * 读取输入流当前可读的全部字节并关闭流，出错时返回null
     *
     * @param in
     */
    public static byte[] readStreamBytes(InputStream in) {
        // Sizes the buffer from available() and fills it with one read call. The stream is closed
        // in every case, including when null is returned.
        if (in == null) {
            return null;
        }
        byte[] buffer = null;
        try {
            int length = in.available();
            buffer = new byte[length];
            in.read(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * 获取文件可读取的字节数
     */
    public static long availableBytes(File file) {
        long size = 0;
        InputStream inputStream = null;
        try {
            // Opens the file only to ask available(). Missing files and errors give 0.
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                size = inputStream.available();
            }
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return size;
    }

    public static boolean isValidImage(Context context, String filePath) {
        int[] size = getImageSize(filePath);
        // Reads only the image header through getImageSize; missing or undecodable files fail the
        // zero check below.
        int width = size[0];
        int height = size[1];
        if (width == 0 || height == 0) {
            return false;
        }
        float density = DisplayUtils.getDensity(context);
        float ratio = height / (float) width;
        // Accepts only tall images whose height is 3 to 50 times the width and whose width times
        // density is at least 100. For example, 300x1200 at density 2 gives 600 and ratio 4, so it
        // is true; 300x600 has ratio 2, so it is false.
        return width * density >= 100 && ratio >= 3 && ratio <= 50;

    }

    public static int[] getImageSize(String filePath) {
        // Despite its name, the array holds both values: [0] is the width and [1] is the height.
        // It stays at zeros for an empty path, a missing file or a directory.
        int[] width = new int[2];
        if (TextUtils.isEmpty(filePath)) {
            return width;
        }
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            return width;
        }
        InputStream inputStream = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads just the header and allocates no pixels; the sizes come back
        // in options, not in a bitmap.
        options.inJustDecodeBounds = true;
        try {
            inputStream = new FileInputStream(file);
            XrayBitmapInstrument.decodeStream(inputStream, null, options);
        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        width[0] = options.outWidth;
        width[1] = options.outHeight;
        return width;
    }

    /**
     * Nested try/finally blocks close out and then in, even when copying throws; exceptions still
     * reach the caller. An existing newFile is overwritten.
     */
    public static void copyStreams(File oldFile, File newFile) throws IOException {
        FileInputStream in = new FileInputStream(oldFile);
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * copy file
     *
     * @param file
     * @param target
     * @return
     */
    public static boolean copyFile(File file, File target) throws IOException {
        // Refuses a null, missing or directory source. Canonical paths resolve "." and ".." before
        // comparing, so /a/./b.txt and /a/b.txt count as the same file and the copy is refused.
        if (file == null) {
            return false;
        }
        if (target == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            return false;
        }
        String sCanonical = file.getCanonicalPath();
        String dCanonical = target.getCanonicalPath();
        if (sCanonical.equals(dCanonical)) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            // mkdirs also returns false when the parent already exists, so failure is decided by
            // the isDirectory check.
            boolean created = parent.mkdirs();
            if (!created && !parent.isDirectory()) {
                return false;
            }
        }
        // A read-only existing target fails here before any stream is opened.
        if (target.exists() && !target.canWrite()) {
            return false;
        }
        // 真正的copy操作
        return copyFileChannelSegment(file, target);
    }

    /**
     * A target that is an existing directory returns false. Otherwise the copy runs in chunks of
     * up to 30 MB.
     */
    private static boolean copyFileChannelSegment(File file, File target) {
        if (target.exists() && target.isDirectory()) {
            return false;
        }
        // 通过FileChannel分段拷贝，每次最多写入30MB
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;

        boolean result = false;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(target);
            input = fis.getChannel();
            output = fos.getChannel();

            long size = input.size();
            long pos = 0;
            long count = 0;

            // 30 * 1048576 = 31,457,280 bytes. A 70 MB file is copied in chunks of 30, 30 and 10
            // MB.
            final long ONE_TIME_MOST_WRITE_VALUE = 30 * 1048576;
            while (pos < size) {
                count = size - pos > ONE_TIME_MOST_WRITE_VALUE ? ONE_TIME_MOST_WRITE_VALUE : size - pos;
                // transferFrom may move fewer bytes than requested, so pos advances by the real
                // count and the loop asks again for the rest. pos is the target position, and the
                // source channel's own position advances in step with it.
                pos += output.transferFrom(input, pos, count);
            }
            result = true;
        } catch (Exception e) {
            ErrorLogger.logThrowable((Throwable) e);
        } finally {
            // Each channel is closed before its stream; every close is quiet, so one failure does
            // not skip the others.
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(fis);
        }
        return result;
    }

    public static String getCachePath(Context context) {
        // Returns the app's internal cache directory; a null context throws NullPointerException.
        File path = context.getCacheDir();
        return path.getAbsolutePath();
    }

    public static boolean saveVideoFrame(String srcPath, String outPath) {
        boolean res = false;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // setDataSource is outside the try, so its exceptions reach the caller.
        mediaMetadataRetriever.setDataSource(srcPath);
        try {
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            // The retriever chooses which frame is returned. saveJpeg writes it at quality 80 and
            // recycles the bitmap.
            res = saveJpeg(bitmap, outPath);
        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
        } finally {
            IoUtils.closeQuietly(mediaMetadataRetriever);
        }

        return res;
    }


    /**
     * 返回sdcard可用的大小
     *
     * @return
     */
    public static long getAvailableStorageSize() {
        String path = null;
        // Falls back to the system root partition when external storage is unmounted.
        if (FileUtils2.isExternalStorageMounted()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = Environment.getRootDirectory().getAbsolutePath();
        }
        if (path == null) {
            return 0;
        }
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both values are longs, so the product does not overflow: 1,000,000 blocks of 4096 bytes
        // gives 4,096,000,000.
        return availableBlocks * blockSize;
    }

    public static void zip(Collection<File> nativeFiles, File dstZipFile, String commonet) throws IOException {
        // Each top-level file or folder becomes a root entry under its own name, and addToZip
        // walks folders recursively. The comment is set just before close, which writes the zip's
        // central directory.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dstZipFile), 10240));
        for (File file : nativeFiles) {
            addToZip(file, out, "");
        }
        out.setComment(commonet);
        out.close();
    }

    private static void addToZip(File file, ZipOutputStream out, String root) throws IOException {
        // Builds the entry name from the parent's name: root "" with file "a" gives "a"; then root
        // "a" with child "b.txt" gives "a" + File.separator + "b.txt".
        if (root != null && root.length() > 0) {
            String trimedRoot = root.trim();
            if (trimedRoot.length() > 0) {
                root = trimedRoot + File.separator + file.getName();
            } else {
                root = file.getName();
            }
        } else {
            root = file.getName();
        }

        // The name is encoded as ISO-8859-1 bytes, and those bytes are decoded as GBK. A plain
        // ASCII name such as a/b.txt comes through unchanged.
        String path = new String(root.getBytes("8859_1"), "GBK");
        // Only files call putNextEntry, so an empty folder adds no entry at all.
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (File tmpFile : files) {
                addToZip(tmpFile, out, path);
            }
        } else {
            byte[] buffer = new byte[10240];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file), 10240);
            out.putNextEntry(new ZipEntry(path));
            int len = -1;
            while ((len = bis.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            bis.close();
            out.flush();
            out.closeEntry();
        }
    }

    public static void unzip(File zipFile, String targetDirectory)
            throws IOException {
        // Directory entries and "." entries are skipped. Folders are instead created from each
        // file's parent path.
        File targetDir = new File(targetDirectory);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        ZipFile zfile = new ZipFile(zipFile);
        try {
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();

                String name = ze.getName();
                if ("./".equals(name) || ".".equals(name)) {
                    continue;
                }
                if (name.endsWith("/")) {
                    continue;
                }
                InputStream in = zfile.getInputStream(ze);
                String filePath = targetDirectory + File.separator + name;
                File file = new File(filePath);
                // 跳过会写到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                    in.close();
                    continue;
                }
                // An existing file is overwritten, because the FileOutputStream below truncates
                // it.
                if (!file.exists()) {
                    File parset = file.getParentFile();
                    if (!parset.exists()) {
                        parset.mkdirs();
                    }
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                byte[] b = new byte[10240];
                int len = 0;
                while ((len = in.read(b)) > 0) {
                    out.write(b, 0, len);
                }
                in.close();
                out.close();
            }
        } finally {
            zfile.close();
        }
    }

    /**
     * 读取文件最后N字节内容
     */
    public static String readTail(String filePath, long tail) {
        // Returns the last tail bytes as text. A blank path, a non-positive tail or a missing file
        // gives "".
        if (TextFormatUtils.isBlank(filePath) || tail <= 0) {
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        try {
            long size = file.length();
            long skip = 0;
            fis = new FileInputStream(file);
            // For example, a 5000-byte file with tail 1024 skips 3976 bytes. When the file is
            // shorter than tail, skip stays 0 and the whole file is read.
            if (size > tail) {
                skip = size - tail;
            }
            fis.skip(skip < 0 ? 0 : skip);
            byte[] buff = new byte[1024];
            int len = -1;
            while ((len = fis.read(buff)) != -1) {
                sb.append(new String(buff, 0, len));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return sb.toString();
    }

    public static long getFileLength(String path) {
        long length = 0;
        try {
            if (TextUtils.isEmpty(path)) return 0;
            // File.length gives 0 for a missing path, so missing and empty files look the same.
            length = new File(path).length();
        } catch (Exception ignored) {
        }
        return length;
    }

    /**
     * 将数据写入文本文件
     *
     * @param file
     * @param content
     * @param append  是否往已有文件写入内容
     */
    public static boolean writeString(File file, String content, boolean append) {
        // append true writes at the end of the file, and false truncates it first. Content is
        // encoded with the platform default charset. Parent folders are not created, so a missing
        // parent makes createNewFile throw and the method returns false.
        FileOutputStream out = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file, append);
            out.write(content.getBytes());
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
        return true;
    }


    public static File getCaptureDir() {
        File dir = null;
        // Under the new directory style the folder sits in the app-specific external files
        // directory. Otherwise dir stays null, and new File(null, name) gives the bare relative
        // path "ugccapture".
        if (DirStyleConfig.isNewDirStyle()) {
            dir = AppHolder.getInstance().getContext().getExternalFilesDir(null);
        }

        dir = new File(dir, CAPTURE_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取目录的合法路径
     */
    public static String getDirPath(String dirPath) {
        // A blank name gives the base temp video folder itself. The returned path is made absolute
        // and always ends with a separator.
        File tempFile = new File(TextFormatUtils.isBlank(dirPath) ? ArConfig.TEMP_VIDEO_DIR : ArConfig.TEMP_VIDEO_DIR + dirPath + File.separator);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        return tempFile.getAbsolutePath() + File.separator;
    }

    /**
     * 获取文件的合法父目录的路径
     */
    public static String getParentDirPath(String filePath) {
        // A missing file falls back to the base folder from getDirPath instead of its own parent.
        // Because the file exists past this check, its parent normally exists too.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return getDirPath("");
        }
        File parentFile = new File(filePath).getParentFile();
        if (parentFile == null) {
            return getDirPath("");
        }
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        String parentPath = parentFile.getAbsolutePath() + File.separator;
        return parentPath;
    }

    /**
     * A failed open leaves fis null, which readStreamBytes turns into null. Otherwise
     * readStreamBytes reads the file and also closes the stream.
     */
    public static byte[] readBytes(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readStreamBytes(fis);
    }
}
