/*
 * Holds one location fix (coordinates, accuracy, a time stamp and an optional address) and passes
 * it between components as a Parcelable. Equality and hashing use only accuracy and coordinates
 * rounded to six decimals, so fixes with different times or addresses can compare equal. The
 * companion builds a Place after a Geocoder address lookup on the default dispatcher, and
 * PlaceCreator reads parcels in the order writeToParcel writes them.
 */
package com.lorsaza.gphone.uninstaller.loc

import android.location.Geocoder
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import unnamed.AppDispatchers
import unnamed.BaseApplication
import unnamed.withCoroutineContext
import unnamed.wrap

class Place(val latitude: Double, val longitude: Double, val accuracy: Int, val time: Long,
            val address: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (null == other) {
            return false
        } else if (other is Place) {
            // Coordinates are compared as integer millionths of a degree: 12.3456784 becomes
            // 12345678.9 and truncates to 12345678, while 12.3456786 becomes 12345679, so the two
            // differ.
            return (accuracy == other.accuracy && (latitude * 1e6 + .5).toInt()
                    == (other.latitude * 1e6 + .5).toInt() && (longitude * 1e6 + .5).toInt()
                    == (other.longitude * 1e6 + .5).toInt())
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Uses the same rounded millionths and accuracy as equals, so equal places always get
        // equal hash codes.
        var result = (latitude * 1e6 + .5).toInt()
        result = 31 * result + (longitude * 1e6 + .5).toInt()
        result = 31 * result + accuracy
        return result
    }

    override fun toString(): String = buildString {
        append("Place[")
        append(String.format(Locale.US, " %.6f,%.6f", latitude, longitude))
        append(" ±")
        append(accuracy)
        append('m')
        address?.let {
            append(" addr=")
            append(wrap(16, it))
        } ?: apply {
            append(" addr=null")
        }
        append(']')
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the read order in PlaceCreator.createFromParcel, since
        // Parcel values carry no names.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(accuracy)
        dest.writeLong(time)
        dest.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = PlaceCreator()

        suspend fun CreatePlaceWithAddress(context: BaseApplication, latitude: Double,
                                           longitude: Double, accuracy: Int, time: Long): Place {
            // The Geocoder is created and queried on AppDispatchers.DEFAULT_CONTEXT, and whatever
            // string the lookup returns becomes the address.
            val strAddress = withCoroutineContext(AppDispatchers.DEFAULT_CONTEXT) {
                val geocoder = Geocoder(context)
                withCoroutineContext(AppDispatchers.DEFAULT_CONTEXT) {
                    PlaceQueryAddressLambda(geocoder, latitude, longitude)()
                }
            }
            return Place(latitude, longitude, accuracy, time, strAddress)
        }

        /** Appends [text] to the builder, separated by ", " when the builder is not empty. */
        fun StringBuilder.appendPart(text: String?) {
            // A null text leaves the builder unchanged; appending "A" then "B" gives "A, B".
            text?.let {
                if (isNotEmpty()) {
                    append(", ")
                }
                append(it)
            }
        }
    }

    class PlaceCreator : Parcelable.Creator<Place> {
        override fun createFromParcel(source: Parcel): Place {
            return Place(source.readDouble(), source.readDouble(), source.readInt(),
                source.readLong(), source.readString())
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
