/*
 * Stores a picture cache entry as a 13-byte header (4-byte magic int, 1 flag byte, 8-byte expiry
 * time) followed by encoded image bytes. When writing, buildFormatData produces only that header
 * from DiskPicHeader. When reading, formatData checks the header, rejects entries that have
 * expired, then decodes the rest of the bytes into an RGB_565 Bitmap. A GIF mark travels in the
 * flag byte, and setData sets it on its own when the bytes begin with "GIF".
 */
package com.baidu.storage.opertion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@Instrumented
public class StoragePic extends StorageFile {
    // 缓存写入的时候需要加标志位
    static class DiskPicHeader {
        /**
         * Read back with getInt, which uses ByteBuffer's default big-endian order, so any write
         * must use the same order.
         */
        private final static int MAGIC_DIGIT = 1786600510;
        /**
         * Only the high bit of the flag byte marks a GIF, so the other seven bits are free.
         */
        private static byte GIF_FLAG = (byte) 0x80;
        boolean mIsGif = false;
        long mValidTime = 0;

        public boolean parseFromByte(byte[] data) {
            // Data shorter than 13 bytes is rejected before any read, so the reads below cannot
            // underflow.
            if (data == null || data.length < getHeaderSize()) {
                return false;
            }
            // 验证header数据的有效性
            ByteBuffer b = ByteBuffer.wrap(data, 0, getHeaderSize());
            if (b.getInt() != MAGIC_DIGIT) {
                return false;
            }

            byte sign = b.get();
            // A cleared bit leaves mIsGif as it was; parsing never resets it to false.
            if ((sign & GIF_FLAG) != 0) {
                mIsGif = true;
            }
            mValidTime = b.getLong();
            return true;
        }

        public byte[] toByteArray() {
            ByteBuffer b = ByteBuffer.allocate(getHeaderSize());
            b.putInt(MAGIC_DIGIT);
            // 判断gif标志位
            b.put(mIsGif ? (byte) (GIF_FLAG | 0) : 0);
            b.putLong(mValidTime);
            ((Buffer) b).flip();
            // array() returns the whole 13-byte backing array, so the flip does not change the
            // result.
            return b.array();
        }

        public static int getHeaderSize() {
            return 13;
        }
    }


    protected Bitmap mBitmap = null;
    protected BitmapFactory.Options mOptions = null;
    protected DiskPicHeader mDiskPicHeader = null;

    public StoragePic(String name, String key, StorageAction storageAction) {
        super(name, key, storageAction);
        mDiskPicHeader = new DiskPicHeader();
    }

    @Override
    public byte[] buildFormatData() {
        if (mData == null) {
            return null;
        }
        // Returns null when no data is set; otherwise only the header, without the bytes in mData.
        return mDiskPicHeader.toByteArray();
    }

    @Override
    public boolean formatData(byte[] data) {
        boolean result = false;
        if (data == null) {
            return result;
        }

        do {
            if (!mDiskPicHeader.parseFromByte(data)) {
                break;
            }
            // A time of 0 means the entry never expires; any other value is compared with the
            // current time in milliseconds.
            if (mDiskPicHeader.mValidTime != 0) {
                // 缓存文件在有效期内
                if (mDiskPicHeader.mValidTime < System.currentTimeMillis()) {
                    break;
                }
            }
            // The options are created once and kept, so setOptions given before the first read
            // takes precedence.
            if (mOptions == null) {
                mOptions = new BitmapFactory.Options();
                // 图片质量
                mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            // 去除头数据
            int headerSize = DiskPicHeader.getHeaderSize();
            try {
                // Decoding starts after the header; for 100 bytes it reads 87 bytes from offset
                // 13.
                mBitmap = XrayBitmapInstrument.decodeByteArray(data, headerSize, data.length - headerSize, mOptions);
            } catch (Error e) {
                // ignore.
            }
            if (mBitmap != null) {
                result = true;
            }

        } while (false);

        return result;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public BitmapFactory.Options getOptions() {
        return mOptions;
    }

    public long getValidTime() {
        return mDiskPicHeader.mValidTime;
    }

    public boolean isGif() {
        return mDiskPicHeader.mIsGif;
    }

    @Override
    public void setData(byte[] pic) {
        super.setData(pic);
        // Once the GIF mark is set, later data cannot clear it.
        if (!isGif()) {
            setGif(pic != null && pic.length >= 3 && pic[0] == 'G' && pic[1] == 'I' && pic[2] == 'F');
        }
    }

    public void setGif(boolean isGif) {
        mDiskPicHeader.mIsGif = isGif;
    }

    public void setOptions(BitmapFactory.Options mOptions) {
        this.mOptions = mOptions;
    }

    public void setValidTime(long validTime) {
        this.mDiskPicHeader.mValidTime = validTime;
    }
}
