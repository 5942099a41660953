/*
 * PublishData bundles a capture callback, a question and a video id. It is persisted with Java
 * serialization to one private file in the app's files directory. save writes the object, load
 * reads it back, and clearData deletes the file, so all three must share the fileName constant.
 */
package com.baidu.ugc.api;

import android.content.Context;

import com.baidu.eureka.tools.utils.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PublishData implements Serializable {
    /**
     * save serializes every field, so a non-null field whose type is not Serializable makes
     * writeObject throw; save only prints that.
     */
    public CaptureCallback captureCallback;
    public Question question;
    public Long videoId;

    private static final String fileName = "ilsdhg";

    public static void clearData(Context context){
        // The path is built from getFilesDir, which is the same directory openFileInput and
        // openFileOutput use, so this removes the saved object.
        FileUtils.deleteFile(context.getFilesDir().getPath() + "/" + fileName);
    }

    /**
     * Returns null when the file is missing, unreadable or not a PublishData, so callers must
     * check for null.
     */
    public static PublishData load(Context context) {
        FileInputStream inStream = null;
        ObjectInputStream objIn = null;
        PublishData data = null;
        try {
            inStream = context.openFileInput(fileName);
            objIn = new ObjectInputStream(inStream);
            data = (PublishData) objIn.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(inStream);
            FileUtils.closeQuietly(objIn);
        }
        return data;
    }

    public void save(Context context) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            // MODE_PRIVATE replaces any earlier saved object rather than appending to it.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(os);
        }
    }
}
