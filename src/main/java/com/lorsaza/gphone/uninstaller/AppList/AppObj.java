/*
 * Holds one app's package details, sizes and usage figures for the app list, and it can be
 * parcelled. An instance is built from a label and flags, from a Parcel, or updated in place by
 * setAppInfo. Both the constructor and setAppInfo end in resetFields, so size and usage fields
 * start as the -1 and Long.MIN_VALUE markers until loadPackageInfo or other code fills them.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lorsaza.gphone.uninstaller.AppList;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.uninstaller.comm.PackageHelper;

import java.io.File;

import unnamed.DebugLog;
import unnamed.StringUtils3;

public final class AppObj extends PackageHelper implements Parcelable {
	public String packageName;
	public ApplicationInfo appInfo;
	public String label;
	public boolean isUserApp, isSystemApp;
	public String versionName;
	public long lastUpdateTime, firstInstallTime, codeSize;
	public long appSize, cacheSize, dataSize, externalSize, mediaSize, otherSize;
	/** PackageStats' external parts (PackageSizeCalculator fills them), -1 while unknown. */
	public long externalCodeSize, externalDataSize, externalCacheSize;
	/** Package of the installing store (null when unknown), and the requested permission count. */
	public String installerName;
	public int permissionCount;
	/** Mobile and Wi-Fi bytes used, -1 until a data-usage load sets it. */
	public long dataUsage;
	public int sortKey;
	public int rank;
	public long usageTime;
	public int launchCount;
	public long lastLaunchTime;
	public int launchRank;
	/**
	 * Set only by the constructors, and carried through a parcel unchanged.
	 */
	public final long stamp;
	public int category;
	public int sortOrder;
	public Long sizeCache = null;
	public String extra;

	public final int getLaunchCount() {
		// Clamps the -1 "unknown" marker that resetFields sets to 0.
		return Math.max(launchCount, 0);
	}

	public final long getTotalSize() {
		// A negative appSize, such as the -1 left by resetFields, gives 0. Otherwise all six parts
		// are summed, so app 100, cache 20, data 30 and the rest 0 gives 150.
		return (appSize >= 0 ? appSize + cacheSize + dataSize + externalSize + mediaSize + otherSize : 0);
	}

	/**
	 * @return min value is 0
	 */
	public final int getPermissionCount() {
		return Math.max(permissionCount, 0);
	}

	public final long getUsageTime() {
		return Math.max(usageTime, 0);
	}

	public final boolean loadPackageInfo(final Context context, final PackageManager mgr) {
		boolean ok;
		// Fields are cleared first, so a failed lookup leaves the markers and never values from an
		// earlier load.
		lastUpdateTime = firstInstallTime = Long.MIN_VALUE;
		versionName = null;
		codeSize = 0;
		try {
			final PackageInfo packageInfo;

			packageInfo = mgr.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			permissionCount = null != packageInfo.requestedPermissions ? packageInfo.requestedPermissions.length : 0;
			installerName = mgr.getInstallerPackageName(packageName);
			lastUpdateTime = packageInfo.lastUpdateTime;
			firstInstallTime = packageInfo.firstInstallTime;
			versionName = packageInfo.versionName;
			// A missing version name becomes "", so after a successful load versionName is never
			// null.
			if (null == versionName) {
				versionName = "";
			}
			codeSize = null != packageInfo.applicationInfo && null != packageInfo.applicationInfo.sourceDir
					? new File(packageInfo.applicationInfo.sourceDir).length() : 0;
			ok = true;
		} catch (final Exception e) {
			ok = false;
			DebugLog.logError(context, "SetupPackageInfo()", e, false);
		}
		return ok;
	}

	public final void setAppInfo(final PackageManager mgr, final ApplicationInfo appInfo) {
		this.packageName = appInfo.packageName;
		this.appInfo = appInfo;
		CharSequence value = appInfo.loadLabel(mgr);
		label = (null != value ? value.toString() : appInfo.packageName);
		// FLAG_SYSTEM alone gives user false and system true; both flags give true and true;
		// neither flag gives user true and system false.
		isUserApp = (0 == (appInfo.flags & ApplicationInfo.FLAG_SYSTEM)
				|| 0 != (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP));
		isSystemApp = (0 != (appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)));
		category = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? appInfo.category : -1;
		// Clears the size and usage fields, so a reused object does not keep the previous app's
		// figures.
		resetFields();
	}
	 
	public final void resetFields() {
		// this makes sure not showing old values
		// code size set to zero
		appSize = dataSize = cacheSize = externalSize = mediaSize = otherSize = -1;
		externalCodeSize = externalDataSize = externalCacheSize = dataUsage = -1;
		installerName = null;
		permissionCount = -1;
		lastUpdateTime = firstInstallTime = Long.MIN_VALUE;
		versionName = null;
		codeSize = 0L;
		usageTime = -1;
		launchCount = -1;
		lastLaunchTime = -1;
		launchRank = -1;
		sortKey = rank = -1;
		extra = null;
	}

	/**
	 * Non-user apps get a trailing "*", updated system apps a trailing "#".
	 */
	public final String getDisplayLabel() {
		// For label "Foo": system only gives "Foo*", an updated system app (user and system both
		// true) gives "Foo#", and a plain user app gives "Foo".
		if (!isUserApp) {
			return StringUtils3.appendAll(new StringBuilder(), label, "*");
		}
		return (isSystemApp ? StringUtils3.concat(label, "#") : label);
	}

	public AppObj(final String pkgName, final String label, final int flags, final long stamp,
			final int category, final int sortOrder) {
		this.packageName = pkgName;
		this.label = label;
		appInfo = null;
		extra = null;
		this.stamp = stamp;
		this.category = category;
		this.sortOrder = sortOrder;

		// Zero flags clear both booleans, so getDisplayLabel appends "*". This differs from
		// setAppInfo, where zero flags make the app a user app.
		if (0 == flags) {
			isUserApp = isSystemApp = false;
		} else {
			isUserApp = ((0 == (flags & ApplicationInfo.FLAG_SYSTEM)) || (0 != (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)));
			isSystemApp = ((0 != (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP))));
		}

		// Leaves label, stamp, category and sortOrder as passed in and resets only the loaded
		// fields.
		resetFields();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<AppObj> CREATOR = new Parcelable.Creator<AppObj>() {
		@Override
		public AppObj createFromParcel(final Parcel in) {
			return new AppObj(in);
		}

		@Override
		public AppObj[] newArray(final int size) {
			return new AppObj[size];
		}
	};

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// The write order must match AppObj(Parcel) field for field; sizeCache is neither written
		// nor read.
		out.writeString(packageName);
		out.writeString(label);
		out.writeString(versionName);
		out.writeLong(codeSize);
		out.writeLong(appSize);
		out.writeLong(cacheSize);
		out.writeLong(dataSize);
		out.writeLong(externalSize);
		out.writeLong(mediaSize);
		out.writeLong(otherSize);
		out.writeLong(externalCodeSize);
		out.writeLong(externalDataSize);
		out.writeLong(externalCacheSize);
		out.writeString(installerName);
		out.writeInt(permissionCount);
		out.writeLong(dataUsage);
		out.writeLong(lastUpdateTime);
		out.writeLong(firstInstallTime);
		// Booleans are written as bytes 1 or 0, and the reader treats only 1 as true.
		out.writeByte((byte) (isUserApp ? 1 : 0));
		out.writeByte((byte) (isSystemApp ? 1 : 0));
		out.writeInt(sortKey);
		out.writeInt(rank);
		// appInfo is null for objects built by the label constructor, and writeParcelable writes a
		// null marker that readParcelable turns back into null.
		out.writeParcelable(appInfo, 0);
		out.writeLong(usageTime);
		out.writeInt(launchCount);
		out.writeLong(lastLaunchTime);
		out.writeInt(launchRank);
		out.writeLong(stamp);
		out.writeInt(category);
		out.writeInt(sortOrder);
		out.writeString(extra);
	}

	public AppObj(final Parcel in) {
		packageName = in.readString();
		label = in.readString();
		versionName = in.readString();
		codeSize = in.readLong();
		appSize = in.readLong();
		cacheSize = in.readLong();
		dataSize = in.readLong();
		externalSize = in.readLong();
		mediaSize = in.readLong();
		otherSize = in.readLong();
		externalCodeSize = in.readLong();
		externalDataSize = in.readLong();
		externalCacheSize = in.readLong();
		installerName = in.readString();
		permissionCount = in.readInt();
		dataUsage = in.readLong();
		lastUpdateTime = in.readLong();
		firstInstallTime = in.readLong();
		isUserApp = (1 == in.readByte());
		isSystemApp = (1 == in.readByte());
		sortKey = in.readInt();
		rank = in.readInt();
		// AppObj's class loader is passed so the ApplicationInfo can be rebuilt when the parcel is
		// read.
		appInfo = in.readParcelable(AppObj.class.getClassLoader());
		usageTime = in.readLong();
		launchCount = in.readInt();
		lastLaunchTime = in.readLong();
		launchRank = in.readInt();
		stamp = in.readLong();
		category = in.readInt();
		sortOrder = in.readInt();
		extra = in.readString();
	}
};
