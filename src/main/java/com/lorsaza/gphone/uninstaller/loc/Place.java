/*
 * Immutable location sample holding coordinates, an accuracy radius, a timestamp and an optional
 * address, which can be written to a Parcel. Equality compares accuracy and coordinates rounded to
 * six decimal places. toString prints the same six-decimal precision, and writeToParcel fixes the
 * field order that any reader must follow.
 */
package com.lorsaza.gphone.uninstaller.loc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import unnamed.CompanionHolder;

public final class Place implements Parcelable {

    public static final CompanionHolder COMPANION = new CompanionHolder((byte) 0);

    /** Reads the fields in the order writeToParcel writes them. */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in.readDouble(), in.readDouble(), in.readInt(), in.readLong(), in.readString());
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public final double latitude;
    public final double longitude;
    public final int accuracy;
    public final long timestamp;
    public final String address;

    public Place(double latitude, double longitude, int accuracy, long timestamp, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
        this.address = address;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;

        // Coordinates are scaled by one million and shifted by 0.5 before truncation, so values
        // that agree to six decimals compare equal. For example, 1.0000001 gives
        // (int)(1000000.1+0.5) = 1000000, and 1.0000004 gives (int)(1000000.4+0.5) = 1000000.
        if (o instanceof Place) {
            Place that = (Place) o;

            // ignore timestamp & address equals
            return (this.accuracy == that.accuracy)
                    && ((int) (this.latitude * 1E06 + 0.5) == (int) (that.latitude * 1E06 + 0.5))
                    && ((int) (this.longitude * 1E06 + 0.5) == (int) (that.longitude * 1E06 + 0.5));
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = (int) (latitude * 1E06 + 0.5);
        result = 31 * result + (int) (longitude * 1E06 + 0.5);
        result = 31 * result + accuracy;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Place[");
        // Locale.US keeps the decimal separator a period whatever the device locale, so
        // 48.8584,2.2945 prints as 48.858400,2.294500.
        builder.append(String.format(Locale.US, " %.6f,%.6f", latitude, longitude));
        builder.append(" \u00b1");
        builder.append(accuracy);
        builder.append('m');
        if (address != null) {
            builder.append(" addr=");
            builder.append(kotlin.text.StringsKt.take(address, 16));
        } else {
            builder.append(" addr=null");
        }
        return builder.append(']').toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written as double, double, int, long, String, and anything reading this
        // Parcel must read them back in exactly this order and type.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(accuracy);
        dest.writeLong(timestamp);
        dest.writeString(address);
    }

}
