/*
 * The app's file provider (authority "<package>.FileProvider"): shares files from the app's
 * storage with other apps as content URIs, for e-mail attachments and exported data.
 */
package com.lorsaza.gphone.base.content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.util.List;

public class blFileProvider extends FileProvider {
	/** The columns a query of a shared file answers with. */
	public static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

	public static String getAuthority(Context context) {
		return context.getPackageName() + ".FileProvider";
	}

	/** Lets every app that can handle the intent read the shared uri. */
	public static void grantUriPermissions(Context context, Intent intent, Uri uri) {
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo info : targets) {
			context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
	}
}
