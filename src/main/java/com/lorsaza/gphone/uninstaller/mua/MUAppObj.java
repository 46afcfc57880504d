/*
 * Holds a package name and activity name that can be passed between components as a Parcelable,
 * and loads the package's icon on demand. Parcelling writes and reads only the two strings, in the
 * same order. The icon is held through a WeakReference, so the garbage collector may reclaim it,
 * and loadIcon reloads it when that happens.
 */
package com.lorsaza.gphone.uninstaller.mua;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.uninstaller.comm.PackageHelper;

import java.lang.ref.WeakReference;

import unnamed.AppBase;
import unnamed.ObjectUtils;

public final class MUAppObj extends PackageHelper implements Parcelable {
    public final String packageName;
    public final String activityName;
    public WeakReference iconCache;

    /**
     * Reads must follow the same order as writeToParcel. iconCache keeps its default null here.
     */
    public MUAppObj(Parcel parcel) {
        packageName = parcel.readString();
        activityName = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(activityName);
    }

    public final Drawable loadIcon(PackageManager pm) {
        // Locking on this makes concurrent callers wait for one another, so each load and cache
        // update finishes before the next check.
        synchronized (this) {
            if (iconCache != null) {
                final Drawable drawable = (Drawable) iconCache.get();
                if (drawable != null) {
                    return drawable;
                }
                // Drops the cleared reference before loading again.
                iconCache = null;
            }
            final AppBase appBase = ObjectUtils.createDefault();
            // If createDefault yields null, loadIcon returns null and caches nothing.
            if (appBase == null) {
                return null;
            }
            final Drawable appIcon = PackageHelper.loadAppIcon(appBase, pm, packageName);
            // A null icon is not cached, so the next call tries to load it again.
            if (appIcon != null) {
                iconCache = new WeakReference(appIcon);
            }
            return appIcon;
        }
    }

    public MUAppObj(String pkg, String activity) {
        packageName = pkg;
        activityName = activity;
        iconCache = null;
    }

    public static final Parcelable.Creator<MUAppObj> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<MUAppObj>() {
            @Override
            public MUAppObj createFromParcel(Parcel parcel) {
                return new MUAppObj(parcel.readString(), parcel.readString());
            }

            @Override
            public MUAppObj[] newArray(int size) {
                return new MUAppObj[size];
            }
        };
    }
}
