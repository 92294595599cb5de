/*
 * Holds a named key with an identifier and an integer type, and implements Parcelable so it can be
 * passed between Android components.
 */
package com.callatro.businesslib

import android.os.Parcel
import android.os.Parcelable

data class KeyBean(var name: String, val idNum: String, val type: Int) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    // Fields are written in the order name, idNum, type, and createFromParcel must read them back
    // in that same order.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(this.name)
        dest.writeString(this.idNum)
        dest.writeInt(this.type)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyBean> = Creator()
    }

    class Creator : Parcelable.Creator<KeyBean>
    {
        override fun createFromParcel(source: Parcel): KeyBean =
            KeyBean(source.readString()!!, source.readString()!!, source.readInt())

        override fun newArray(size: Int): Array<KeyBean?> = arrayOfNulls(size)
    }
}
