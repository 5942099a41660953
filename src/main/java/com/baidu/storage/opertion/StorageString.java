/*
 * Converts a String to and from the bytes of a stored cache entry with a charset that can be
 * changed, UTF-8 by default. buildFormatData gives null when there is no content or encoding
 * fails, and formatData reports false on null input or a decode error.
 */
package com.baidu.storage.opertion;

public class StorageString extends StorageFile {

    private String mContent = null;
    private String mCharsetName = "UTF-8";

    public StorageString(String name, String key, StorageAction storageAction) {
        super(name, key, storageAction);
    }

    @Override
    public byte[] buildFormatData() {
        byte[] result = null;
        if (mContent != null) {
            try {
                // An unsupported charset name throws; the exception is swallowed and null is
                // returned.
                result = mContent.getBytes(mCharsetName);
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public boolean formatData(byte[] data) {
        boolean result = false;
        if (data == null) {
            return result;
        }

        do {
            try {
                // Content changes only on success, so on failure the previous content stays.
                mContent = new String(data, mCharsetName);
                result = true;
            } catch (Exception e) {
                result = false;
                break;
            }
        } while (false);
        return result;
    }

    public String getCharsetName() {
        return mCharsetName;
    }

    public String getContent() {
        return mContent;
    }

    public void setCharsetName(String charsetName) {
        mCharsetName = charsetName;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
