/*
 * A parcelable record of an app's package name, label, version, size, install times, category,
 * rank and install state. It is built either from a Parcel, read in the same field order that
 * writeToParcel writes, or from a name and label with sentinel values. loadPackageInfo fills the
 * fields from PackageManager. cachedSize is not parceled.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SignatureUtil;
import unnamed.AppCategory;

/**
 *Represent an application's info.
 */
public final class PseudoAppObj extends PackageHelper implements Parcelable {
	public static final Parcelable.Creator<PseudoAppObj> CREATOR = new Parcelable.Creator<PseudoAppObj>() {
		@Override
		public PseudoAppObj createFromParcel(Parcel in) {
			return new PseudoAppObj(in);
		}

		@Override
		public PseudoAppObj[] newArray(int size) {
			return new PseudoAppObj[size];
		}
	};
	public final String packageName;
	public final String label;
	public String versionName;
	public Long cachedSize = null;
	public long size;
	public long lastUpdateTime;
	public long installTime;
	public int category;
	public int rank;
	public boolean installed;
	public int installState;
	/** The key the sorted app lists (pinned apps) order by (SortComparator kinds 6-8): the label. */
	public String sortValue;

	/**
	 * The read order must match writeToParcel exactly; installed travels as a byte, 1 meaning
	 * true.
	 */
	public PseudoAppObj(Parcel in) {
		packageName = in.readString();
		label = in.readString();
		versionName = in.readString();
		size = in.readLong();
		lastUpdateTime = in.readLong();
		installTime = in.readLong();
		installState = in.readInt();
		installed = in.readByte() == 1;
		category = in.readInt();
		rank = in.readInt();
		sortValue = label;
	}

	/**
	 * Long.MIN_VALUE times, Integer.MIN_VALUE rank and a null version mark values not yet loaded.
	 */
	public PseudoAppObj(final String packageName, final String label) {
		this.packageName = packageName;
		this.label = label;
		lastUpdateTime = Long.MIN_VALUE;
		installTime = Long.MIN_VALUE;
		versionName = null;
		size = 0;
		installState = 0;
		installed = false;
		category = ApplicationInfo.CATEGORY_UNDEFINED;
		rank = Integer.MIN_VALUE;
		sortValue = label;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(label);
		dest.writeString(versionName);
		dest.writeLong(size);
		dest.writeLong(lastUpdateTime);
		dest.writeLong(installTime);
		dest.writeInt(installState);
		dest.writeByte((byte) (installed ? 1 : 0));
		dest.writeInt(category);
		dest.writeInt(rank);
	}

	/**
	 *Retrieve package info and update member data.
	 *@return true if the package state was determined (installed or not installed),
	 * false if not.
	 */
	public final boolean loadPackageInfo(final Context context, final PackageManager pm) {
		// A null package name returns false and leaves the fields untouched.
		if (null == packageName) {
			return false;
		}
		// Fields are reset first, so a failed lookup never leaves stale data from an earlier load.
		installed = false;
		category = ApplicationInfo.CATEGORY_UNDEFINED;
		rank = Integer.MIN_VALUE;
		lastUpdateTime = Long.MIN_VALUE;
		installTime = Long.MIN_VALUE;
		versionName = null;
		size = 0;
		installState = 0;
		try {
			final PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
			if (null != pkgInfo) {
				installed = true;
				// obtain more info: cat
				category = AppCategory.getCategory(pkgInfo.applicationInfo);
				// obtain more info: inst date
				lastUpdateTime = pkgInfo.lastUpdateTime;
				installTime = pkgInfo.firstInstallTime;
				// installState is 1 when the install and update times are equal, 3 when the app
				// has been updated since install, and 2 when the package is not found.
				if (lastUpdateTime == installTime) {
					installState = 1;
				} else {
					installState = 3;
				}
				// obtain more info: ver
				versionName = pkgInfo.versionName;
				if (versionName == null) {
					// An installed package with no version name gets "", which keeps it distinct
					// from the null of a package that was never loaded.
					versionName = "";
				}
				// obtain more info: size
				size = SignatureUtil.computeSize(pkgInfo);
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// not installed
			installed = false;
			// A missing package still counts as determined, so the method returns true, with
			// lastUpdateTime set to 0 rather than the sentinel.
			lastUpdateTime = 0;
			installState = 2;
			return true;
		} catch (Exception e) {
		}
		return false;
	}
}
