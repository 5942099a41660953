package com.baidu.eureka.page.album

import android.os.Parcel
import android.os.Parcelable

/**
 * One tile of the album grid: the camera tile, or a local image/video at [path].
 */
class Album(val type: AlbumType, val path: String?) : Parcelable {

    enum class AlbumType { CAMERA, IMAGE, VIDEO }

    val url: String?
        get() = path

    val coverUrl: String?
        get() = path

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.ordinal)
        dest.writeString(path)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(source: Parcel) = Album(AlbumType.values()[source.readInt()], source.readString())

        override fun newArray(size: Int) = arrayOfNulls<Album>(size)
    }
}
