/*
 * Static helpers for files and streams: finding the cache and temp directories through
 * DirectoryManager, reading, writing, copying, moving and deleting files, and formatting byte
 * counts. The string and byte writers all end in writeBytesToFile. That method opens a buffered
 * stream through openOutputStream, which creates missing parent directories, then writes, flushes
 * and closes quietly. Reads go through openInputStream, which checks that the file exists, is not
 * a directory and is readable before opening it, and then copyStream drains the stream into a byte
 * array. The throwing helpers raise IOException, while copyFileQuietly, writeStreamToFile and
 * moveFile print the stack trace and return false. The class keeps no state beyond the fixed
 * buffer size.
 */
package com.baidu.eureka.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.baidu.eureka.tools.manager.DirectoryManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;

public class FileUtils {
    /**
     * Default chunk size for copyStream and writeStream; copyStream(in, out) passes it on, so each
     * such call allocates one array of 8192 bytes.
     */
    private static final int BUFFER_SIZE = 8192;


    /**
     * Returns whatever DirectoryManager gives for DIR.CACHE; no directory is created here.
     */
    public static File getCacheDir(){
        return DirectoryManager.getDirectory(DirectoryManager.DIR.CACHE);
    }

    /**
     * True only when the storage state string equals MEDIA_MOUNTED; a read-only mount reports a
     * different state and gives false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes each child of dir depth-first through deleteRecursively but keeps dir itself; a
     * non-directory argument is ignored.
     */
    public static void clearDirectory(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++)
                deleteRecursively(files[i]);
        }
    }

    /** 获取文件及文件夹的大小,单位：B */
    public static long calculateSize(File uri) {
        // Adds up regular-file lengths through all subdirectories. When listFiles gives null or an
        // empty array, as for a regular file or an empty directory, the else branch returns
        // uri.length() for the argument itself. For example, a folder holding a 300 B file and a
        // subfolder with a 200 B file gives 300 + 200 = 500.
        long sizes = 0;
        File[] allFiles = uri.listFiles();
        if (allFiles != null && allFiles.length > 0) {
            for (File file : allFiles) {
                if (file.isDirectory()) {
                    sizes = sizes + calculateSize(file);
                } else {
                    sizes = sizes + file.length();
                }
            }
        } else {
            sizes = uri.length();
        }
        return sizes;
    }

    /**
     * Needs a non-null path that exists and is a regular file; a directory gives false.
     */
    public static boolean isExistingFile(File uri) {
        return uri != null && uri.exists() && uri.isFile();
    }



    /**
     * 获取Tmp目录
     * @param subDirName 如果不为空，则会在tmp目录下创建一个同名的子目录
     */
    public static File getTmpDir(@Nullable String subDirName) {
        // Starts from the DIR.TMP directory; a null or empty subDirName keeps that directory as
        // the result.
        File tmpDir = DirectoryManager.getDirectory(DirectoryManager.DIR.TMP);
        if(!TextUtils.isEmpty(subDirName)){
            tmpDir = new File(tmpDir,subDirName);
        }

        // Makes sure a directory stands at the path. An existing directory is kept, a plain file
        // with that name is deleted and a directory is made in its place, and a missing path is
        // created along with its parents. The mkdirs results are not checked before the File is
        // returned.
        if (tmpDir.exists()) {
            if(tmpDir.isDirectory()){
                // do nothing...
            } else {
                if(tmpDir.delete()){
                    tmpDir.mkdirs();
                }
            }
        } else {
            tmpDir.mkdirs();
        }
        return tmpDir;
    }

    /**
     * 打开路径
     * @throws IOException 没找到文件或者是一个文件夹或者不可读
     */
    public static FileInputStream openInputStream(@NonNull File file) throws IOException {
        // Checks run in the order existence, directory, readability, so each failure has its own
        // message. A missing file raises FileNotFoundException, which is a subclass of
        // IOException, so a caller catching IOException sees all three cases.
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canRead() == false) {
                throw new IOException("File '" + file + "' cannot be read");
            }
        } else {
            throw new FileNotFoundException("File '" + file + "' does not exist");
        }
        return new FileInputStream(file);
    }

    public static OutputStream openOutputStream(@NonNull File file) throws IOException {
        // Opens in truncating mode: append is false, so existing content is replaced.
        return openOutputStream(file,false);
    }

    public static byte[] readBytes(@NonNull String path) throws IOException {
        // Only wraps the path in a File; the full read and the close happen in readBytes(File).
        return readBytes(new File(path));
    }

    public static File createTempFile(String subDir, String extension) {
        File tmpDir = getTmpDir(subDir);
        // Names the file after the current time in milliseconds plus the extension inside the temp
        // subdirectory; for example, extension "jpg" at time 1000 gives 1000.jpg.
        File tmpFile = new File(tmpDir, System.currentTimeMillis() + "." + extension);
        // A file already at that name, for example from a second call within the same millisecond,
        // is deleted first so that createNewFile returns a fresh empty file.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        // Null comes back both when createNewFile reports false and when it throws.
        try {
            if(tmpFile.createNewFile()){
                return tmpFile;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public static String getMimeType(String filename) {
        // The extension is parsed as from a URL string; a missing or unmapped extension makes
        // getMimeTypeFromExtension return null.
        String extension = getFileExtension(filename);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isNonEmptyFile(String uri) {
        // Null and empty paths return false here, because new File would throw on a null path.
        if(TextUtils.isEmpty(uri)){
            return false;
        }
        return isNonEmptyFile(new File(uri));
    }

    public static byte[] readBytes(@NonNull File file) throws IOException {
        // The open happens outside the try, so a failed open leaves nothing to close; once the
        // stream is open it is closed even if the read throws.
        InputStream in = openInputStream(file);
        try {
            return readBytes(in);
        } finally {
            closeQuietly(in);
        }
    }

    public static void writeStringToPath(@NonNull String data, String filePath) throws IOException {
        writeStringToPath(data,filePath,false);
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete cannot remove
     * a non-empty directory. The results of delete are not checked.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++)
                deleteRecursively(files[i]);
            file.delete();
        } else {
            file.delete();
        }
    }

    public static boolean moveFile(File sourceLocation, File targetLocation) {
        // Copy, then delete: the source is removed only after copyFileQuietly reports a full copy,
        // so a failed copy leaves the source in place. If the delete fails, the result is false
        // even though the target already holds the data.
        if (copyFileQuietly(sourceLocation, targetLocation)) {
            return sourceLocation.delete();
        }
        return false;
    }

    public static String getExtensionFromMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    // 获取文件扩展名，若无，则返回空串""
    public static String getFileExtension(String uri) {
        return MimeTypeMap.getFileExtensionFromUrl(uri);
    }

    public static boolean isExistingFile(String uri) {
        if(TextUtils.isEmpty(uri)){
            return false;
        }
        return isExistingFile(new File(uri));
    }

    /**
     * Swallows the IOException from close, so cleanup in a finally block neither throws nor hides
     * an earlier exception; null is accepted.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void writeStringToFile(@NonNull String data, File file) throws IOException {
        writeStringToFile(data,file,false);
    }

    public static void writeStringToFile(@NonNull String data, File file,boolean append) throws IOException {
        // Strings are always encoded as UTF-8, whatever the platform default charset is.
        writeBytesToFile(data.getBytes(Charset.forName("UTF-8")),file,append);
    }

    public static boolean isNonEmptyFile(File uri) {
        // True for an existing regular file of at least one byte.
        return isExistingFile(uri) && uri.length() > 0;
    }

    public static void writeStringToPath(@NonNull String data, String filePath,boolean append) throws IOException {
        writeBytesToPath(data.getBytes(Charset.forName("UTF-8")),filePath,append);
    }

    /**
     * Copies with a plain FileOutputStream, so the target is truncated and its parent directory
     * must already exist. Any exception is printed and turns into false.
     */
    public static boolean copyFileQuietly(File sourceLocation, File targetLocation){
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourceLocation);
            out = new FileOutputStream(targetLocation);
            // Copy the bits from instream to outstream
            byte[] buf = new byte[1024];
            int len;
            // The loop runs while read returns a positive count and stops at -1, the end of the
            // stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null){
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void writeBytesToPath(@NonNull byte[] data, String filePath) throws IOException{
        writeBytesToPath(data,filePath,false);
    }

    public static void writeBytesToPath(@NonNull byte[] data, String filePath,boolean append) throws IOException{
        writeBytesToFile(data, new File(filePath),append);
    }

    public static void writeBytesToFile(@NonNull byte[] data, File file) throws IOException {
        writeBytesToFile(data,file,false);
    }

    public static void writeBytesToFile(@NonNull byte[] data, File file,boolean append) throws IOException {

        OutputStream output = null;
        try {
            // openOutputStream creates missing parents and adds buffering, so the explicit flush
            // pushes the buffered bytes out before the close. closeQuietly in finally releases the
            // file even when the write throws.
            output = openOutputStream(file,append);
            writeBytes(data, output);
            output.flush();
        } finally {
            closeQuietly(output);
        }
    }

    public static void writeBytes(@NonNull byte[] data, OutputStream output)
            throws IOException {
        // Writes the whole array in one call and neither flushes nor closes; the caller owns the
        // stream.
        output.write(data);
    }

    public static OutputStream openOutputStream(@NonNull File file,boolean append) throws IOException {
        // An existing target must be a writable non-directory. For a new file the parent chain is
        // created; mkdirs also returns false when the directory already exists, so the isDirectory
        // check tells that case apart from a real failure.
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Directory '" + parent
                        + "' could not be created");
            }
        }
        // With append true, bytes go to the end of an existing file; with false, the file is
        // truncated first.
        return new BufferedOutputStream(new FileOutputStream(file,append));
    }

    public static byte[] readBytes(@NonNull InputStream inputStream) throws IOException {
        // Readd all bytes from the stream
        ByteArrayOutputStream output = null;
        try {
            // The whole stream is collected in memory. Closing a ByteArrayOutputStream has no
            // effect, so toByteArray still works after the finally block. The input stream is left
            // open for the caller.
            output = new ByteArrayOutputStream();
            copyStream(inputStream, output);
        } finally {
            closeQuietly(output);
        }

        return output.toByteArray();
    }

    public static void writeStream(InputStream input, OutputStream output) throws IOException {
        // Null arguments fail with IllegalArgumentException. Unlike copyStream, it returns no byte
        // count, and it closes neither stream.
        if (input == null || output == null) {
            throw new IllegalArgumentException("Argument is null.");
        }
        // byte buffer
        byte[] buffer = new byte[BUFFER_SIZE];
        int readSize = 0;

        for (;;) {
            // read from the input stream
            readSize = input.read(buffer, 0, BUFFER_SIZE);
            // Only -1 ends the loop; a read of zero bytes writes nothing and reads again.
            if (readSize == -1)
                break;

            output.write(buffer, 0, readSize);
        }
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    public static void clearDirectory(String dir) {
        // Unlike clearDirectory(File), this deletes only the direct children, with one File.delete
        // each, so a subdirectory that still has entries stays.
        if (TextUtils.isEmpty(dir)) return;
        File file = new File(dir);
        // Any existing path that is not a regular file is treated as a directory.
        if (file.exists() && !file.isFile()) {
            File[] files = file.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * copy data from the input stream to the output stream
     *
     * @param in
     *            source input stream, should not be null
     * @param out
     *            target output stream, should not be null
     * @return number of bytes read
     * @throws IOException
     *             exception from read or write
     */
    public static long copyStream(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        return copyStream(in, out, BUFFER_SIZE);
    }

    public static long copyFile(@NonNull File source, @NonNull File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = openInputStream(source);
            os = openOutputStream(dest,false);
            long count = copyStream(is, os);
            os.flush();
            return count;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    public static long copyStream(@NonNull InputStream in, @NonNull OutputStream out, int bufferSize) throws IOException {
        // byte buffer
        byte[] buffer = new byte[bufferSize];
        // A new buffer of bufferSize bytes is allocated on each call and then handed to the array
        // overload.
        return copyStream(in, out, buffer);
    }

    public static long copyStream(@NonNull InputStream in, @NonNull OutputStream out, @NonNull byte[] buffer) throws IOException {
        // The count is kept in a long, so streams past 2 GB are counted without int overflow;
        // neither stream is flushed or closed here.
        long nread = 0L;
        int n;

        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            nread += n;
        }
        return nread;
    }

    // 把InputStream 存储为File
    public static boolean writeStreamToFile(InputStream in,File file){
        // Writes through an unbuffered FileOutputStream that truncates the file and does not
        // create parent directories; the input stream is not closed. Any exception, including one
        // from a null stream, is printed and reported as false.
        FileOutputStream fos = null;
        try {
            byte[] buf = new byte[1024];
            int len;
            fos = new FileOutputStream(file);

            // 循环从输入流读取 buffer字节
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                // 将Buffer中的数据写到outputStream对象中
                fos.write(buf, 0, len);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    public static void scanMediaFile(Context context, File file){
        // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri built from the path, asking
        // the media scanner to index that one file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static boolean deleteFile(File file) {
        // A path that does not exist counts as success, so true means nothing is left at the path.
        if(file.exists()){
            return file.delete();
        }else {
            return true;
        }

    }

    public static String formatSize(long length) {
        DecimalFormat format;
        // Zero is special-cased to "0.0MB". Other values take the first unit they fall below, are
        // divided in floating point, and keep at most one decimal. For example, 1536 gives 1.5, so
        // "1.5KB", and 1048576 gives "1MB" because the pattern drops a zero fraction. Negative
        // values fall into the bytes branch.
        if (length == 0){
            return "0.0MB";
        } else if (length < 1024){
            format = new DecimalFormat("0.#");
            return format.format(length) +"B";
        } else if(length < 1024 * 1024){
            format = new DecimalFormat("0.#");
            return format.format(length / 1024.0) +"KB";
        } else if(length < 1024 * 1024 * 1024){
            format = new DecimalFormat("0.#");
            return format.format(length / (double)(1024 * 1024)) +"MB";
        } else {
            format = new DecimalFormat("0.#");
            return format.format(length / (double)(1024 * 1024 * 1024)) +"GB";
        }
    }
}
