/*
 * Package manager access for the windows and the app's package queries, and the app's own
 * signing certificate for the signature checks (PackageManagerProvider is this class under
 * another name).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

public final class PackageManagerHelper {
	/** Package lookup flags of the plain version/install-time queries (no extra info). */
	public static final long DEFAULT_FLAGS = 0L;
	public static final long flags = DEFAULT_FLAGS;
	public static final long GET_PKG_FLAGS = DEFAULT_FLAGS;
	/** Base match flags the signature/permission queries add their GET_* bits to. */
	public static final long matchFlags = 0L;
	public static final int sdkVersion = Build.VERSION.SDK_INT;

	private PackageManagerHelper() {
	}

	public static PackageManager get(Context context) {
		return context.getPackageManager();
	}

	public static PackageManager getPackageManager(Context context) {
		return context.getPackageManager();
	}

	public static PackageManager getManager(Context context) {
		return context.getPackageManager();
	}

	public static PackageManager forContext(Context context) {
		return context.getPackageManager();
	}

	public static PackageManager packageManagerOf(Context context) {
		return context.getPackageManager();
	}

	/** The package's info, or null when it is not installed (or the query fails). */
	public static PackageInfo getPackageInfo(PackageManager pm, String packageName, long flags) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				return pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
			}
			return pm.getPackageInfo(packageName, (int) flags);
		} catch (Exception e) {
			return null;
		}
	}

	public static PackageInfo getPackageInfoOrNull(PackageManager pm, String packageName, long flags) {
		return getPackageInfo(pm, packageName, flags);
	}

	/** When this app was first installed (PackageInfo.firstInstallTime), or 0 when unknown. */
	public static long installTime(Context context) {
		PackageInfo info = getPackageInfo(context.getPackageManager(), context.getPackageName(), GET_PKG_FLAGS);
		return info != null ? info.firstInstallTime : 0L;
	}

	/** Whether the signature checks apply (licensing is on). */
	public static boolean isSupported() {
		return LicenseHelper.isEnabled();
	}

	public static boolean isAvailable() {
		return isSupported();
	}

	public static boolean isSignatureCheckEnabled() {
		return isSupported();
	}

	public static boolean hasSignatureCheck() {
		return isSupported();
	}

	public static boolean isCheckEnabled() {
		return isSupported();
	}

	public static boolean isInstallerValid() {
		return isSupported();
	}

	/** The bytes of the app's one real signing certificate, or null (see ProcessHelper.getSignature). */
	public static byte[] getSignature(Context context) {
		Signature signature = ProcessHelper.getSignature(context);
		return signature != null ? signature.toByteArray() : null;
	}

	public static byte[] getSignatureBytes(Context context) {
		return getSignature(context);
	}

	public static byte[] getPackageSignature(Context context) {
		return getSignature(context);
	}

	public static byte[] getSignatureInfo(Context context) {
		return getSignature(context);
	}

	public static byte[] lookup(Context context) {
		return getSignature(context);
	}

	/**
	 * Install facts of this app as flags (1 = yes): [0] an installer package is recorded, [1] that
	 * installer is Google Play, [2] the package is signed with the app's own certificate (the
	 * -1105923880 signature hash, read from PackageManager as LicWnd does). UsageStatsSnapshot caps the
	 * rows it reads for a much-used copy whose [2] is not 1.
	 */
	public static int[] getInstallInfo(Context context) {
		int[] info = new int[3];
		try {
			String installer = getPackageManager(context).getInstallerPackageName(context.getPackageName());
			info[0] = installer != null ? 1 : 0;
			info[1] = "com.android.vending".equals(installer) ? 1 : 0;
		} catch (RuntimeException e) {
			// unknown installer: both flags stay 0
		}
		Signature signature = ProcessHelper.getSignature(context);
		info[2] = signature != null && signature.hashCode() == -1105923880 ? 1 : 0;
		return info;
	}

	/**
	 * The user's enabled time modes (the usage-log list's rows, as ListFrg.loadLogs collects them), copied
	 * under the registry's lock after the registry is loaded; SuspendBlock kind 12 hands them to the list step.
	 */
	public static java.util.ArrayList resolve(Context context) {
		WeekdayMapper.ensureLoaded();
		java.util.ArrayList enabled = new java.util.ArrayList();
		synchronized (WeekdayMapper.configs) {
			for (Object item : WeekdayMapper.configs) {
				if (((TimeModeConfig) item).isEnabled()) enabled.add(item);
			}
		}
		return enabled;
	}

	/**
	 * After an app update (StartupTask sees a new version code): asks the home-screen widgets to redraw
	 * with the new build's layouts (both providers skip the broadcast when none is placed).
	 */
	public static void refresh(Context context) {
		com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider.refresh(context);
		com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider.refresh(context);
	}
}
