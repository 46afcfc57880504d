package unnamed;

import dramerex.a53;
import dramerex.c53;
import dramerex.cq0;
import dramerex.em2;
import dramerex.hi;
import dramerex.j51;
import dramerex.jr0;
import dramerex.ka3;
import dramerex.ki0;
import dramerex.ki1;
import dramerex.n43;
import dramerex.q83;
import dramerex.rp0;
import dramerex.so;
import dramerex.uo1;
import dramerex.uq0;
import dramerex.vp0;
import dramerex.xs;
import dramerex.yo1;
import dramerex.yr0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.collection.LongSparseArray;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.room.util.DBUtil;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb;
import com.lorsaza.gphone.uninstaller.io.ui.ImportExportCategoryCsvWnd;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.FrameLayout;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.Iterator;
import java.util.Collection;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.logging.Level;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.ServiceConfigurationError;

public abstract class UsageReportHelper {
	public static final SizedBuffer SHORT_SPEC = new SizedBuffer(5);
	public static final SizedBuffer LONG_SPEC = new SizedBuffer(26);

	public static com.airbnb.lottie.model.animatable.AnimatableScaleValue createFloatFieldCodec(com.airbnb.lottie.parser.moshi.JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws java.io.IOException {
		return com.airbnb.lottie.parser.LottieParserBridge.parseScale(reader, composition); // tag 0 = Lottie parseScale (1.0, one-dimensional), as NetworkHelper.createSlideSpec
	}

	// Continues a varint whose first byte (low 7 bits in previous) has already been read.
	public static int decodeVarint32Tail(int previous, byte[] buffer, int position, hi outHolder) {
		int result = previous & 0x7f;
		final int byte1 = buffer[position++];
		if (byte1 >= 0) {
			outHolder.a = result | (byte1 << 7);
			return position;
		}
		result |= (byte1 & 0x7f) << 7;
		final int byte2 = buffer[position++];
		if (byte2 >= 0) {
			outHolder.a = result | (byte2 << 14);
			return position;
		}
		result |= (byte2 & 0x7f) << 14;
		final int byte3 = buffer[position++];
		if (byte3 >= 0) {
			outHolder.a = result | (byte3 << 21);
			return position;
		}
		result |= (byte3 & 0x7f) << 21;
		final int byte4 = buffer[position++];
		if (byte4 >= 0) {
			outHolder.a = result | (byte4 << 28);
			return position;
		}
		result |= (byte4 & 0x7f) << 28;
		// Skip the remaining bytes of an over-long varint.
		while (true) {
			final int nextByte = buffer[position++];
			if (nextByte >= 0) {
				outHolder.a = result;
				return position;
			}
		}
	}

	public static com.airbnb.lottie.model.animatable.AnimatableIntegerValue createIntFieldCodec(com.airbnb.lottie.parser.moshi.JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws java.io.IOException {
		return com.airbnb.lottie.parser.LottieParserBridge.parseInteger(reader, composition); // Lottie parseInteger (IntegerParser keyframes)
	}

	public static String loadNoteText(long notyId, String pkgName) {
		String noteText = null;
		NotyHistory entry = (NotyHistory) DBUtil.performBlocking(NotyHistoryDb.getInstance(ObjectUtils.createDefault()).notyDao().database, true, false, new HistoryQuery(pkgName, notyId));
		if (entry != null) {
			noteText = entry.description;
			final String titleText = entry.title;
			final StringBuilder combined = new StringBuilder();
			if (titleText.length() > 0) {
				combined.append(titleText);
			}
			if (noteText.length() > 0) {
				if (combined.length() > 0) {
					combined.append('\n');
				}
				combined.append(noteText);
			}
			noteText = combined.toString();
		}
		return noteText;
	}

	public static boolean isBlankChar(char ch) {
		return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
	}

	public static uo1 buildNativeAdView(
			em2 logger,
			c53 config,
			yo1 viewFactory,
			FrameLayout parent,
			Map viewMap,
			ImageView.ScaleType scaleType) {
		try {
			jr0 signalType = jr0.CUI_NAME_NATIVE_AD_SIGNAL;
			n43 current = a53.b().a;
			EmptyResult emptyResult = EmptyResult.DEFAULT;
			if (current == null) {
				n43 tracker = em2.a(logger, signalType, emptyResult, config);
				uo1 bundle;
				try {
					bundle = new uo1(
							viewFactory.a(parent, scaleType, viewMap),
							viewFactory.c(parent),
							viewFactory.b(parent),
							viewFactory.a(parent),
							viewFactory.a()
					);
				} catch (Throwable error) {
					try {
						tracker.b(error);
						if (error instanceof FatalException) {
							throw error;
						}
						tracker.a(error);
						if (error instanceof ScopeCancellationException) {
							throw new yr0((ScopeCancellationException) error);
						} else if (error instanceof CancellationException) {
							throw new vp0((CancellationException) error);
						} else if (error instanceof uq0) {
							throw error;
						} else {
							throw new cq0(error);
						}
					} catch (Throwable failure) {
						// Close the tracker with the failure, then pass it on.
						try {
							throw failure;
						} finally {
							DateSizeUtils.closeFinally(tracker, failure);
						}
					}
				}
				DateSizeUtils.closeFinally(tracker, null);
				return bundle;
			}
			n43 tracker = a53.a(signalType, emptyResult, true);
			uo1 bundle;
			try {
				bundle = new uo1(
						viewFactory.a(parent, scaleType, viewMap),
						viewFactory.c(parent),
						viewFactory.b(parent),
						viewFactory.a(parent),
						viewFactory.a()
				);
			} catch (Throwable error) {
				try {
					tracker.b(error);
					if (error instanceof FatalException) {
						throw error;
					}
					tracker.a(error);
					if (error instanceof ScopeCancellationException) {
						throw new yr0((ScopeCancellationException) error);
					} else if (error instanceof CancellationException) {
						throw new vp0((CancellationException) error);
					} else if (error instanceof uq0) {
						throw error;
					} else {
						throw new cq0(error);
					}
				} catch (Throwable failure) {
					try {
						throw failure;
					} finally {
						DateSizeUtils.closeFinally(tracker, failure);
					}
				}
			}
			DateSizeUtils.closeFinally(tracker, null);
			return bundle;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public static int parseNestedMessage(Object target, ki1 schema, byte[] buffer, int position, int limit, int tag, hi state) {
		ki1 parser = schema;
		int newDepth = state.d + 1;
		state.d = newDepth;
		if (newDepth < 100) {
			int parseFrom = parser.a(target, buffer, position, limit, tag, state);
			state.d--;
			state.c = target;
			return parseFrom;
		}
		AdUtils.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
		return 0;
	}

	public static com.airbnb.lottie.model.animatable.AnimatableFloatValue createBoolFieldCodec(com.airbnb.lottie.parser.moshi.JsonReader reader, com.airbnb.lottie.LottieComposition composition, boolean density) throws java.io.IOException {
		final float scaleFactor = density ? com.airbnb.lottie.utils.Utils.dpScale() : 1.0F;
		return com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition, density);
	}

	public static boolean isNetworkConnected(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			try {
				final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
					return true;
				}
			} catch (Throwable th) {}
		}
		return false;
	}

	public static ki0 loadExtensionRegistry() {
		final ClassLoader classLoader = UsageReportHelper.class.getClassLoader();
		if (ki0.class == ki0.class) {
			try {
				Class loaderClass = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader);
				try {
					if (loaderClass.getConstructor().newInstance() != null) {
						throw new ClassCastException();
					}
				} catch (ReflectiveOperationException e2) {
					throw new IllegalStateException(e2);
				}
				throw null;
			} catch (ClassNotFoundException e) {
			}
		}
		Iterator it;
		try {
			it = Arrays.asList(new UsageReportHelper[0]).iterator();
		} catch (Throwable th) {
			throw new ServiceConfigurationError(th.getMessage(), th);
		}
		final ArrayList arrayList = new ArrayList();
		while (it.hasNext()) {
			try {
				if (it.next() != null) {
					throw new ClassCastException();
				}
			} catch (ServiceConfigurationError e3) {
				Logger.getLogger(xs.class.getName()).log(Level.SEVERE, "Unable to load ki0", e3);
				continue;
			}
			throw null;
		}
		if (arrayList.size() == 1) {
			return (ki0) arrayList.get(0);
		}
		if (arrayList.size() == 0) {
			return null;
		}
		try {
			return (ki0) ki0.class.getMethod("combine", Collection.class).invoke(null, arrayList);
		} catch (ReflectiveOperationException e4) {
			throw new IllegalStateException(e4);
		}
	}

	public static boolean sendBroadcastSafely(Context context, Intent intent) {
		try {
			context.sendBroadcast(intent);
			return true;
		} catch (Exception e) {
			String message = "sendBroadcast, " + intent;
			BaseApplication app = BaseApplication.instance;
			PlaceUtils.reportError(message, e);
			return false;
		}
	}

	public static CharSequence fillTodaySummary(
			StringBuilder templateResource, 
			String periodLabel, 
			String usageTime, 
			String usageDelta, 
			String usageColor, 
			String accessCount, 
			String accessDelta, 
			String accessColor) {
		final String template = templateResource.toString();
		final TemplateFiller filler = new TemplateFiller(template);
		filler.put("today", periodLabel);
		filler.put("today_usage", usageTime);
		filler.put("today_usage_style", usageColor);
		filler.put("today_usage_change", usageDelta);
		filler.put("today_checky", accessCount);
		filler.put("today_checky_style", accessColor);
		filler.put("today_checky_change", accessDelta);
		return filler.render();
	}

	public static void checkRadix(int radix) {
		if (2 <= radix && radix < 37) {
			return;
		}
		Diagnostics.checkArgument(MessageBuilder.format(radix, "radix ", " was not in valid range "), new IntStepRange(2, 36, 1));
	}

	public static CharSequence buildUsageReport(
			Context context, 
			int reportType, 
			long referenceTime, 
			String reportTitle, 
			AppUsageStats stats, 
			StringBuilder reportTemplate, 
			StringBuilder summaryRows, 
			StringBuilder categoryRows, 
			StringBuilder appListRows, 
			StringBuilder detailRows) {
		final String formattedDate = DateUtils.formatDateTime(context, referenceTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR);
		final String templateString = reportTemplate.toString();
		final TemplateFiller filler = new TemplateFiller(templateString);
		final Random random = AppBase.random;
		filler.put("app_title", CoroutineUtils.defaultScope().getDisplayName());
		filler.put("app_pkg_name", context.getPackageName());
		filler.put("report_title", reportTitle);
		filler.put("today_with_year", formattedDate);
		final AppBase appContext = CoroutineUtils.defaultScope();
		final StringBuilder deviceInfoBuilder = new StringBuilder();
		final Set ignoredApps = IgnoredAppsManager.getInstance(appContext).getIgnoredApps();
		final int ignoredCount = ignoredApps == null ? 0 : ignoredApps.size();
		if (ignoredCount > 0) {
			deviceInfoBuilder.append(appContext.getString(R.string.pref_app_dont_track_apps_title));
			deviceInfoBuilder.append(":");
			deviceInfoBuilder.append(ignoredCount);
			deviceInfoBuilder.append("<br/>");
		}
		deviceInfoBuilder.append(Build.MODEL);
		deviceInfoBuilder.append('(');
		deviceInfoBuilder.append(Build.BRAND.toUpperCase(Locale.US));
		deviceInfoBuilder.append("), Android v");
		deviceInfoBuilder.append(Build.VERSION.RELEASE);
		deviceInfoBuilder.append(" by ");
		deviceInfoBuilder.append(appContext.getDisplayName());
		deviceInfoBuilder.append(" v");
		deviceInfoBuilder.append(PackageManagerHelper.getPackageInfo(appContext.getPackageManager(), appContext.getPackageName(), 0L).versionName);
		filler.put("device_info", deviceInfoBuilder.toString());
		filler.put("more_apps", context.getString(R.string.ad_default));
		if (stats != null) {
			final int[] prevDurationCounts = stats.prevAppLaunches;
			final long[] prevUsageTimes = stats.prevAppDurations;
			final long[] currentUsageTimes = stats.appDurations;
			final int[] currentLaunchCounts = stats.appLaunches;
			if (summaryRows != null) {
				filler.put("summary", context.getString(R.string.summary));
				filler.put("usage_time", context.getString(R.string.usage_time));
				filler.put("check_phone", context.getString(R.string.check_phone));
				filler.put("access_count", context.getString(R.string.access_count));
				filler.put("summary_rows", summaryRows.toString());
				filler.put("top_apps", context.getString(R.string.top_apps));
				int topAppCount = stats.appCount;
				if (PackageManagerHelper.isSignatureCheckEnabled() && java.util.Objects.hashCode(DeviceUtils.sha1Hex(PackageManagerHelper.getSignatureBytes(context))) != 559284713) {
					final Random shuffleRandom = AppBase.random;
					topAppCount = shuffleRandom.nextInt(topAppCount + 1);
				}
				String topAppRowsResult = "";
				if (topAppCount != 0) {
					final StringBuilder rowTemplateBuilder = UsageDb.readRawResource(context, R.raw.top_app_rows);
					final StringBuilder rowsBuilder = new StringBuilder();
					boolean hasFullLicense = false;
					final AdGate adGate = AdGate.INSTANCE;
					if (adGate.isGated(context) || adGate.overrideFlag.get()) {
						hasFullLicense = true;
					}
					for (int i = 0; i < topAppCount; i++) {
						String label = stats.appLabels[i];
						if (!hasFullLicense && i >= 2) {
							label = context.getString(R.string.lic_pro_only);
						}
						final String usageStr = DateSizeUtils.formatDurationText(context, currentUsageTimes[i], 1, 2);
						final String usageDeltaStr = AppUsageStats.formatLongDiff(currentUsageTimes[i], prevUsageTimes[i]);
						final int color1 = AppUsageStats.longDiffColor(context.getResources(), currentUsageTimes[i], prevUsageTimes[i], false);
						final String launchStr = ImageUtils.formatHashNumber(currentLaunchCounts[i]);
						final String launchDeltaStr = AppUsageStats.formatIntDiff(currentLaunchCounts[i], prevDurationCounts[i]);
						final int color2 = AppUsageStats.intDiffColor(context.getResources(), currentLaunchCounts[i], prevDurationCounts[i], false);
						final String rowTemplate = rowTemplateBuilder.toString();
						final TemplateFiller rowFiller = new TemplateFiller(rowTemplate);
						rowFiller.put("app_name", label);
						rowFiller.put("app_usage", usageStr);
						rowFiller.put("app_usage_style", AppUtils2.colorToHex(color1));
						rowFiller.put("app_usage_change", usageDeltaStr);
						rowFiller.put("app_access", launchStr);
						rowFiller.put("app_access_style", AppUtils2.colorToHex(color2));
						rowFiller.put("app_access_change", launchDeltaStr);
						rowsBuilder.append(rowFiller.render());
					}
					topAppRowsResult = rowsBuilder.toString();
				}
				filler.put("top_app_rows", topAppRowsResult);
				filler.put("pinned_apps", context.getString(R.string.pinned_apps));
				int pinnedAppCount = stats.pinnedCount;
				final int[] prevPinnedLaunches = stats.pinnedPrevLaunches;
				final long[] prevPinnedDurations = stats.pinnedPrevDurations;
				final int[] currentPinnedLaunches = stats.pinnedLaunches;
				final long[] currentPinnedDurations = stats.pinnedDurations;
				String pinnedRowsResult = "";
				if (pinnedAppCount != 0) {
					final StringBuilder pinnedRowBuilder = UsageDb.readRawResource(context, R.raw.top_app_rows);
					final StringBuilder pinnedRowsBuilder = new StringBuilder();
					boolean hasFullLicensePinned = false;
					final AdGate adGate2 = AdGate.INSTANCE;
					if (adGate2.isGated(context) || adGate2.fallbackFlag.get()) {
						hasFullLicensePinned = true;
					}
					for (int i = 0; i < pinnedAppCount; i++) {
						String label2 = stats.pinnedLabels[i];
						if (!hasFullLicensePinned && i >= 2) {
							label2 = context.getString(R.string.lic_pro_only);
						}
						final String usageStr = DateSizeUtils.formatDurationText(context, currentPinnedDurations[i], 1, 2);
						final String usageDeltaStr = AppUsageStats.formatLongDiff(currentPinnedDurations[i], prevPinnedDurations[i]);
						final int color1 = AppUsageStats.longDiffColor(context.getResources(), currentPinnedDurations[i], prevPinnedDurations[i], false);
						final String launchStr = ImageUtils.formatHashNumber(currentPinnedLaunches[i]);
						final String launchDeltaStr = AppUsageStats.formatIntDiff(currentPinnedLaunches[i], prevPinnedLaunches[i]);
						final int color2 = AppUsageStats.intDiffColor(context.getResources(), currentPinnedLaunches[i], prevPinnedLaunches[i], false);
						final String rowTemplate = pinnedRowBuilder.toString();
						final TemplateFiller rowFiller = new TemplateFiller(rowTemplate);
						rowFiller.put("app_name", label2);
						rowFiller.put("app_usage", usageStr);
						rowFiller.put("app_usage_style", AppUtils2.colorToHex(color1));
						rowFiller.put("app_usage_change", usageDeltaStr);
						rowFiller.put("app_access", launchStr);
						rowFiller.put("app_access_style", AppUtils2.colorToHex(color2));
						rowFiller.put("app_access_change", launchDeltaStr);
						pinnedRowsBuilder.append(rowFiller.render());
					}
					pinnedRowsResult = pinnedRowsBuilder.toString();
				}
				filler.put("pinned_app_rows", pinnedRowsResult);
				filler.put("category", context.getString(R.string.category));
				filler.put("category_rows", categoryRows != null ? categoryRows.toString() : "");
				if (appListRows != null) {
					filler.put("over_use_apps", context.getString(R.string.over_use));
					filler.put("over_use_app_rows", appListRows.toString());
				}
				final String detailKey;
				if (reportType == 1) {
					final String[] sortOptions = context.getResources().getStringArray(R.array.install_log_sort_opts);
					filler.put("time", sortOptions[1]);
					detailKey = "hourly_rows";
				} else if (reportType == 3) {
					filler.put("date", context.getString(R.string.date));
					detailKey = "daily_rows";
				} else {
					return filler.render();
				}
				filler.put(detailKey, detailRows.toString());
				return filler.render();
			}
		}
		final String[] sortOptions = context.getResources().getStringArray(R.array.install_log_sort_opts);
		filler.put("time", sortOptions[1]);
		filler.put("app_name", sortOptions[0]);
		filler.put("usage_time", context.getString(R.string.usage_time));
		filler.put("activity_rows", detailRows.toString());
		return filler.render();
	}

	public static int parseLengthDelimited(Object target, ki1 schema, byte[] buffer, int offset, int limit, hi state) {
		final int lengthByte = buffer[offset++];
		int messageLength = lengthByte;
		int newOffset = offset;
		if (lengthByte < 0) {
			newOffset = decodeVarint32Tail(lengthByte, buffer, offset, state);
			messageLength = state.a;
		}
		if (messageLength < 0 || messageLength > limit - newOffset) {
			AdUtils.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
			return 0;
		}
		final int pos3 = newOffset;
		int limit2 = newOffset + messageLength;
		int newDepth = state.d + 1;
		state.d = newDepth;
		if (newDepth < 100) {
			schema.parseFrom(target, buffer, pos3, limit2, state);
			state.d--;
			state.c = target;
			return limit2;
		}
		AdUtils.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
		return 0;
	}

	public static void startServiceSafely(Context context, Intent intent) {
		try {
			context.startService(intent);
		} catch (Exception e) {
			String message = "startService, " + intent;
			BaseApplication app = BaseApplication.instance;
			PlaceUtils.reportError(message, e);
		}
	}

	public static long getTotalStorageBytes(StatFs stats) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return stats.getTotalBytes();
		} else {
			final long blockCount = stats.getBlockCountLong();
			final long blockSize = stats.getBlockSizeLong();
			return blockCount * blockSize;
		}
	}

	public static ComponentName startForegroundServiceSafely(Context context, Intent intent, TaskDispatcher state) {
		try {
			ContextCompat.startForegroundService(context, intent);
			return intent.getComponent();
		} catch (Throwable t) {
			final String logMsg = "startForegroundService, " + intent;
			String dozeInfo;
			boolean notDozeWhitelisted;
			if (UsageHistoryUtil.isAtLeastApi31(context) && !PowerUtils.isIgnoringBatteryOptimizations(context)) {
				dozeInfo = ", app is not in the doze whitelist";
				notDozeWhitelisted = true;
			} else {
				dozeInfo = "";
				notDozeWhitelisted = false;
			}
			if (notDozeWhitelisted) {
				try {
					context.startService(intent);
					Diagnostics2.logThrowable(context, logMsg + dozeInfo + ". Success by changing to call startService", t, true);
					return intent.getComponent();
				} catch (Throwable t2) {
					Diagnostics2.logThrowable(context, StringUtils2.concatStrings(logMsg, dozeInfo, ". Still fail by changing to call startService"), t, true);
				}
			} else {
				BaseApplication app = BaseApplication.instance;
				PlaceUtils.reportError(logMsg, t);
			}
			BgSrvc.state.set(0);
			if (notDozeWhitelisted) {
				final Context appContext = (Context) state.target;
				if (NotificationPermission.hasPermission(appContext)) {
					Notification notification = null;
					try {
						final Random random = AppBase.random;
						final Class mainWndClass = CoroutineUtils.defaultScope().mainWndClass;
						final Intent mainActivityIntent = new Intent(appContext, mainWndClass != null ? mainWndClass : null);
						mainActivityIntent.putExtra(MainWndBase.KEY_SRC, 0);
						mainActivityIntent.setData(Uri.parse(mainActivityIntent.toUri(Intent.URI_INTENT_SCHEME)));
						final PendingIntent pendingIntent = AppUtils.getActivityIntent(appContext, 0, mainActivityIntent, 0);
						final String channelId = ChannelIds.getChannelId(appContext, "general_error");
						final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, channelId);
						notificationBuilder.setColor(AppUtils2.getPrimaryColor(appContext));
						notificationBuilder.setSmallIcon(R.drawable.stat_error);
						notificationBuilder.setContentTitle(appContext.getString(R.string.bl_error));
						notificationBuilder.setContentText(appContext.getString(R.string.no_permissions_granted));
						notificationBuilder.setContentIntent(pendingIntent);
						notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
						notificationBuilder.setDefaults(0);
						notificationBuilder.setWhen(System.currentTimeMillis());
						notificationBuilder.setShowWhen(true);
						notificationBuilder.setOnlyAlertOnce(true);
						notificationBuilder.setAutoCancel(true);
						notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_action_forward_arrow, appContext.getString(R.string.bl_more), pendingIntent));
						NotificationPermission.setNotificationPriority(notificationBuilder, 1);
						notification = notificationBuilder.build();
					} catch (Throwable th) {
					}
					if (notification != null) {
						MainHandler.INSTANCE.enqueue(NotificationHelper.lockKey, new Pair<>(106, notification), 1000L);
					}
				}
			}
			return null;
		}
	}

	public static void launchCategoryCsvWindow(BaseActivity activity, int type) {
		Intent intent = new Intent(activity, ImportExportCategoryCsvWnd.class);
		intent.putExtra(ImportExportCategoryCsvWnd.EXTRA_MODE, type);
		activity.startActivity(intent);
	}

	public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			BaseApplication app = BaseApplication.instance;
			PlaceUtils.reportError("UnregisterReceiver", e);
		}
	}

	public static int parseRepeatedMessage(ki1 schema, int tag, byte[] buffer, int start, int end, PositionalList opts, hi state) {
		rp0 newInstance = schema.getSchema();
		int result = parseLengthDelimited(newInstance, schema, buffer, start, end, state);
		schema.makeImmutable(newInstance);
		state.c = newInstance;
		opts.add(newInstance);
		while (result < end) {
			int offset = result + 1;
			byte val = buffer[result];
			if (val >= 0) {
				state.a = val;
			} else {
				offset = decodeVarint32Tail(val, buffer, offset, state);
			}
			if (tag != state.a) {
				break;
			}
			rp0 nextInstance = schema.getSchema();
			result = parseLengthDelimited(nextInstance, schema, buffer, offset, end, state);
			schema.makeImmutable(nextInstance);
			state.c = nextInstance;
			opts.add(nextInstance);
		}
		return result;
	}

	public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		try {
			if (UsageHistoryUtil.isApi34() && context.getApplicationInfo().targetSdkVersion >= 34) {
				return ContextCompat.registerReceiver(context, receiver, filter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
			}
			if (UsageHistoryUtil.isApi26()) {
				return context.registerReceiver(receiver, filter);
			}
			return context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			BaseApplication app = BaseApplication.instance;
			PlaceUtils.reportError("registerReceiver", e);
			return null;
		}
	}

	public static int skipField(int tag, byte[] buffer, int offset, int limit, hi holder) {
		if (tag >>> 3 == 0) {
			AdUtils.logError("Protocol message contained an invalid tag (zero).");
			return 0;
		}
		int lengthValue;
		switch (tag & 7) {
			case 0:
				return readVarint64(buffer, offset, holder);
			case 1:
				lengthValue = offset + 8;
				return lengthValue;
			case 2:
				return readVarint32(buffer, offset, holder) + holder.a;
			case 3:
				int fieldTag = (tag & (-8)) | 4;
				int newDepth = holder.d + 1;
				holder.d = newDepth;
				if (newDepth < 100) {
					int current = offset;
					int currentTag = 0;
					while (true) {
						if (current >= limit) {
							break;
						}
						int next = readVarint32(buffer, current, holder);
						currentTag = holder.a;
						if (currentTag == fieldTag) {
							current = next;
							break;
						}
						current = skipField(currentTag, buffer, next, limit, holder);
					}
					holder.d--;
					if (current > limit || currentTag != fieldTag) {
						AdUtils.logError("Failed to parse the message.");
						return 0;
					}
					lengthValue = current;
					return lengthValue;
				} else {
					AdUtils.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
					return 0;
				}
			case 4:
				AdUtils.logError("Protocol message contained an invalid tag (zero).");
				return 0;
			case 5:
				lengthValue = offset + 4;
				return lengthValue;
			default:
				AdUtils.logError("Protocol message contained an invalid tag (zero).");
				return 0;
		}
	}

	public static int parseUnknownField(int tag, byte[] buffer, int offset, int limit, q83 builder, hi state) {
		if (tag >>> 3 == 0) {
			AdUtils.logError("Protocol message contained an invalid tag (zero).");
			return 0;
		}
		switch (tag & 7) {
			case 0:
				int result = readVarint64(buffer, offset, state);
				builder.a(tag, Long.valueOf(state.b));
				return result;
			case 1:
				builder.a(tag, Long.valueOf(readFixed64(offset, buffer)));
				return offset + 8;
			case 2:
				int result2 = readVarint32(buffer, offset, state);
				int length = state.a;
				if (length >= 0) {
					if (length <= buffer.length - result2) {
						if (length == 0) {
							builder.a(tag, so.b);
						} else {
							builder.a(tag, so.a(buffer, result2, length));
						}
						return result2 + length;
					}
					AdUtils.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
					return 0;
				}
				AdUtils.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
				return 0;
			case 3:
				q83 newBuilder = q83.b();
				int endTag = (tag & (-8)) | 4;
				int newDepth = state.d + 1;
				state.d = newDepth;
				if (newDepth < 100) {
					int pos = offset;
					int currentTag = 0;
					while (true) {
						if (pos >= limit) {
							break;
						}
						int next = readVarint32(buffer, pos, state);
						currentTag = state.a;
						if (currentTag == endTag) {
							pos = next;
							break;
						}
						pos = parseUnknownField(currentTag, buffer, next, limit, newBuilder, state);
					}
					state.d--;
					if (pos > limit || currentTag != endTag) {
						AdUtils.logError("Failed to parse the message.");
						return 0;
					}
					builder.a(tag, newBuilder);
					return pos;
				}
				AdUtils.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
				return 0;
			case 4:
				AdUtils.logError("Protocol message contained an invalid tag (zero).");
				return 0;
			case 5:
				builder.a(tag, Integer.valueOf(readFixed32(offset, buffer)));
				return offset + 4;
			default:
				AdUtils.logError("Protocol message contained an invalid tag (zero).");
				return 0;
		}
	}

	public static Intent registerReceiverPlain(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		try {
			return context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			BaseApplication app = BaseApplication.instance;
			PlaceUtils.reportError("registerReceiver", e);
			return null;
		}
	}

	public static StringBuilder buildCategoryRows(Context context, AppUsageStats stats) {
		boolean isLicensed = false;
		final AdGate adGate = AdGate.INSTANCE;
		if (adGate.isGated(context) || adGate.overrideFlag.get()) {
			isLicensed = true;
		}
		final CategoryRegistry names = CategoryRegistry.INSTANCE;
		StringBuilder template = UsageDb.readRawResource(context, R.raw.category_rows);
		final StringBuilder rows = new StringBuilder();
		for (int i = 0; i < stats.typeCount; i++) {
			String usage;
			if (!isLicensed && i >= 2) {
				usage = context.getString(R.string.lic_pro_only);
			} else {
				usage = CategoryRegistry.getCategoryName(stats.typeIds[i]).toString();
			}
			final String title = usage;
			final String duration = DateSizeUtils.formatDurationText(context, stats.typeDurations[i], 1, 2);
			final String usage2 = String.format(Locale.US, "%s (%.1f%%)", duration, stats.typeShares[i] * 100.0f);
			final long currentDuration = stats.typeDurations[i];
			final long prevDuration = stats.typePrevDurations[i];
			final int diffColor = AppUsageStats.longDiffColor(context.getResources(), currentDuration, prevDuration, false);
			String rowContent = template.toString();
			final TemplateFiller filler = new TemplateFiller(rowContent);
			filler.put("category_name", title);
			filler.put("category_usage", usage2);
			filler.put("category_usage_style", AppUtils2.colorToHex(diffColor));
			filler.put("category_usage_change", AppUsageStats.formatLongDiff(currentDuration, prevDuration));
			rows.append(filler.render());
		}
		return rows;
	}

	public static int readByteString(byte[] buffer, int position, hi state) {
		int lengthStart = readVarint32(buffer, position, state);
		int length = state.a;
		if (length >= 0) {
			if (length <= buffer.length - lengthStart) {
				if (length == 0) {
					state.c = so.b;
					return lengthStart;
				} else {
					state.c = so.a(buffer, lengthStart, length);
					return lengthStart + length;
				}
			} else {
				AdUtils.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
				return 0;
			}
		} else {
			AdUtils.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
			return 0;
		}
	}

	public static CharSequence buildSummaryReport(Context context, long referenceTimestamp) {
		final Calendar calendar = DateSizeUtils.getCalendar();
		calendar.setTimeInMillis(referenceTimestamp);
		calendar.set(Calendar.HOUR_OF_DAY, 12);
		long adjustedTimestamp = calendar.getTimeInMillis();
		final UsageSummary summary = new UsageSummary(context, adjustedTimestamp);
		final StringBuilder rowTemplate = UsageDb.readRawResource(context, R.raw.summary_rows);
		final StringBuilder summaryRows = new StringBuilder();
		String dateStr = DateUtils.formatDateTime(context, adjustedTimestamp, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
		String usageTime = DateSizeUtils.formatDurationText(context, summary.todayTime, 1, 2);
		String usageDiff = AppUsageStats.formatLongDiff(summary.todayTime, summary.prevTodayTime);
		int usageColor = AppUsageStats.longDiffColor(context.getResources(), summary.todayTime, summary.prevTodayTime, false);
		String accessCount = ImageUtils.formatHashNumber(summary.todayAccess);
		String accessDiff = AppUsageStats.formatIntDiff(summary.todayAccess, summary.prevTodayAccess);
		int accessColor = AppUsageStats.intDiffColor(context.getResources(), summary.todayAccess, summary.prevTodayAccess, false);
		StringBuilder builder = summaryRows.append(fillTodaySummary(rowTemplate, dateStr, usageTime, usageDiff, AppUtils2.colorToHex(usageColor), accessCount, accessDiff, AppUtils2.colorToHex(accessColor)));
		String last7DaysStr = context.getString(R.string.last_n_days, 7);
		usageTime = DateSizeUtils.formatDurationText(context, summary.weekTime, 1, 2);
		usageDiff = AppUsageStats.formatLongDiff(summary.weekTime, summary.prevWeekTime);
		usageColor = AppUsageStats.longDiffColor(context.getResources(), summary.weekTime, summary.prevWeekTime, false);
		accessCount = ImageUtils.formatHashNumber(summary.weekAccess);
		accessDiff = AppUsageStats.formatIntDiff(summary.weekAccess, summary.prevWeekAccess);
		accessColor = AppUsageStats.intDiffColor(context.getResources(), summary.weekAccess, summary.prevWeekAccess, false);
		StringBuilder builder2 = builder.append(fillTodaySummary(rowTemplate, last7DaysStr, usageTime, usageDiff, AppUtils2.colorToHex(usageColor), accessCount, accessDiff, AppUtils2.colorToHex(accessColor)));
		String last30DaysStr = context.getString(R.string.last_n_days, 30);
		usageTime = DateSizeUtils.formatDurationText(context, summary.monthTime, 1, 2);
		usageDiff = AppUsageStats.formatLongDiff(summary.monthTime, summary.prevMonthTime);
		usageColor = AppUsageStats.longDiffColor(context.getResources(), summary.monthTime, summary.prevMonthTime, false);
		accessCount = ImageUtils.formatHashNumber(summary.monthAccess);
		accessDiff = AppUsageStats.formatIntDiff(summary.monthAccess, summary.prevMonthAccess);
		accessColor = AppUsageStats.intDiffColor(context.getResources(), summary.monthAccess, summary.prevMonthAccess, false);
		builder2.append(fillTodaySummary(rowTemplate, last30DaysStr, usageTime, usageDiff, AppUtils2.colorToHex(usageColor), accessCount, accessDiff, AppUtils2.colorToHex(accessColor)));
		final StringBuilder categoryRows = buildCategoryRows(context, summary);
		final int overUseCount = summary.overUseCount;
		StringBuilder overUseRows = null;
		if (overUseCount != 0) {
			boolean hasFullLicense = false;
			final AdGate adGate = AdGate.INSTANCE;
			if (adGate.isGated(context) || adGate.overrideFlag.get()) {
				hasFullLicense = true;
			}
			final StringBuilder overUseTemplate = UsageDb.readRawResource(context, R.raw.over_use_app_rows);
			overUseRows = new StringBuilder();
			int overUseColor = AppUsageStats.diffColorRes(context.getResources(), 1, false);
			for (int i2 = 0; i2 < overUseCount; i2++) {
				String label;
				if (!hasFullLicense) {
					label = context.getString(R.string.lic_pro_only);
				} else {
					label = summary.overUseLabels[i2];
				}
				long timeSpent = summary.overUseTimes[i2];
				final String timeStr = DateSizeUtils.formatDurationText(context, timeSpent, 1, 2);
				final long prevTime = summary.overUsePrevTimes[i2];
				final long diff = timeSpent - prevTime;
				if (diff > 0) {
					final String diffStr = "+".concat(DateSizeUtils.formatDurationText(context, diff, 1, 2));
					final String template = overUseTemplate.toString();
					final TemplateFiller filler = new TemplateFiller(template);
					filler.put("app_name", label);
					filler.put("app_usage", timeStr);
					filler.put("app_usage_style", AppUtils2.colorToHex(overUseColor));
					filler.put("over_use_time", diffStr);
					overUseRows.append(filler.render());
				}
			}
		}
		calendar.setTimeInMillis(DateSizeUtils.startOfDay(summary.dayStart));
		StringBuilder hourRowTemplate = UsageDb.readRawResource(context, R.raw.hourly_rows);
		final StringBuilder hourlyRows = new StringBuilder();
		final LongSparseMap usageByHour = summary.hourly.durationsByHour;
		for (int hour = 23; hour >= 0; hour--) {
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			final long hourStart = calendar.getTimeInMillis();
			long hourUsage = (Long) usageByHour.getOrDefault(hourStart, 0L);
			final String hourTimeStr = DateUtils.formatDateTime(context, hourStart, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
			final String hourUsageStr = DateSizeUtils.formatDurationText(context, hourUsage, 1, 2);
			int minutes = (int) (hourUsage / 60000);
			if (0 != hourUsage % 60000) {
				minutes++;
			}
			int barLength = minutes < 0 ? 0 : minutes;
			if (barLength > 60) {
				barLength = 60;
			}
			// One bar block per started 3 minutes.
			int charCount = barLength / 3;
			if (barLength % 3 != 0) {
				charCount++;
			}
			String barString = charCount <= 0 ? "▏" : new String(new char[charCount]).replace("\u0000", "█");
			final String hourRowContent = hourRowTemplate.toString();
			final TemplateFiller hourFiller = new TemplateFiller(hourRowContent);
			hourFiller.put("hourly_time", hourTimeStr);
			hourFiller.put("hourly_bar", barString);
			hourFiller.put("hourly_usage_time", hourUsageStr);
			hourlyRows.append(hourFiller.render());
		}
		final String reportTitle = context.getString(R.string.pref_daily_usage_summary_title).toUpperCase();
		final boolean hasOverUse = overUseRows != null;
		final StringBuilder reportTemplate = UsageDb.readRawResource(context, hasOverUse ? R.raw.usage_daily_with_over_use_report_template : R.raw.usage_daily_report_template);
		return buildUsageReport(context, 1, summary.endTime, reportTitle, summary, reportTemplate, summaryRows, categoryRows, hasOverUse ? overUseRows : null, hourlyRows);
	}

	public static int readVarint32(byte[] buffer, int position, hi state) {
		int nextPosition = position + 1;
		byte firstByte = buffer[position];
		if (firstByte >= 0) {
			state.a = firstByte;
			return nextPosition;
		}
		return decodeVarint32Tail(firstByte, buffer, nextPosition, state);
	}

	public static TimeModeConfig parseFromJson(JSONObject json) throws JSONException {
		String name = json.getString("n");
		long id = json.optLong("i", 0L);
		if (id == 0) {
			id = TimeModeConfig.lastModified;
			TimeModeConfig.lastModified = 1 + id;
		}
		boolean enabled = json.optBoolean("e", true);
		JSONArray weeklySchedule = json.getJSONArray("w");
		int daysInWeek = weeklySchedule.length();
		if (daysInWeek != 7) {
			return null;
		}
		try {
			final TimeModeConfig config = new TimeModeConfig(name, id, enabled, null, Collections.singletonList(new TimeWindow(0, 0, 63)), null, null, null, null, null);
			synchronized (config.lists) {
				for (int i = 0; i < daysInWeek; i++) {
					config.lists[i].loadFromJson(weeklySchedule.getJSONArray(i));
				}
			}
			return config;
		} catch (Exception e) {
			return null;
		}
	}

	public static com.airbnb.lottie.model.animatable.AnimatablePointValue createLongFieldCodec(com.airbnb.lottie.parser.moshi.JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws java.io.IOException {
		final float scaleFactor = com.airbnb.lottie.utils.Utils.dpScale();
		return com.airbnb.lottie.parser.LottieParserBridge.parsePoint(reader, composition); // Lottie parsePoint: dp-scaled, multi-dimensional PointF keyframes
	}

	public static int readVarint64(byte[] buffer, int i, hi outHolder) {
		int position = i + 1;
		long result = buffer[i];
		if (result >= 0) {
			outHolder.b = result;
			return position;
		}
		int position2 = i + 2;
		byte nextByte = buffer[position];
		long result2 = (result & 0x7fL) | ((long) (nextByte & 0x7f) << 7);
		int shift = 7;
		while (nextByte < 0) {
			nextByte = buffer[position2];
			shift += 7;
			result2 |= (long) (nextByte & 0x7f) << shift;
			position2++;
		}
		outHolder.b = result2;
		return position2;
	}


	public static final List getDayRangesA() {
		return ArrayUtils.asList(new TimeWindow[]{new TimeWindow(0, 7, 54), new TimeWindow(23, 24, 54)});
	}

	public static int readPackedVarints(int tag, byte[] buffer, int offset, int limit, PositionalList opts, hi state) {
		j51 list = (j51) opts;
		int nextOffset = readVarint32(buffer, offset, state);
		list.b(state.a);
		while (nextOffset < limit) {
			int afterTag = nextOffset + 1;
			byte value = buffer[nextOffset];
			if (value >= 0) {
				state.a = value;
			} else {
				afterTag = decodeVarint32Tail(value, buffer, afterTag, state);
			}
			if (tag != state.a) {
				break;
			}
			nextOffset = afterTag + 1;
			byte val = buffer[afterTag];
			if (val >= 0) {
				state.a = val;
			} else {
				nextOffset = decodeVarint32Tail(val, buffer, nextOffset, state);
			}
			list.b(state.a);
		}
		return nextOffset;
	}

	public static final List getDayRangesB() {
		return ArrayUtils.asList(new TimeWindow[]{new TimeWindow(8, 12, 54), new TimeWindow(13, 17, 54)});
	}

	public static final boolean charsMatch(char ch1, char ch2, boolean ignoreCase) {
		if (ch1 == ch2) {
			return true;
		}
		if (!ignoreCase) {
			return false;
		}
		char upper1 = Character.toUpperCase(ch1);
		char upper2 = Character.toUpperCase(ch2);
		return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
	}

	public static int readPackedVarintList(byte[] buffer, int position, PositionalList opts, hi state) {
		j51 list = (j51) opts;
		int currentPos = readVarint32(buffer, position, state);
		int endPos = state.a + currentPos;
		while (currentPos < endPos) {
			int next = currentPos + 1;
			byte value = buffer[currentPos];
			if (value >= 0) {
				state.a = value;
				currentPos = next;
			} else {
				currentPos = decodeVarint32Tail(value, buffer, next, state);
			}
			list.b(state.a);
		}
		if (currentPos == endPos) {
			return currentPos;
		} else {
			AdUtils.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
			return 0;
		}
	}

	public static int readStringField(byte[] buffer, int position, hi state) {
		int varintStart = readVarint32(buffer, position, state);
		int length = state.a;
		if (length >= 0) {
			if (length == 0) {
				state.c = "";
				return varintStart;
			}
			if (length == 0) {
				StringCodec stringCodec = ka3.a;
			}
			state.c = ka3.a.decodeUtf8(varintStart, buffer, length);
			return varintStart + length;
		}
		AdUtils.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
		return 0;
	}

	public static long readFixed64(int i, byte[] buffer) {
		return ((buffer[i] & 0xffL) << 0) | ((buffer[i + 1] & 0xffL) << 8) | ((buffer[i + 2] & 0xffL) << 16) | ((buffer[i + 3] & 0xffL) << 24) | ((buffer[i + 4] & 0xffL) << 32) | ((buffer[i + 5] & 0xffL) << 40) | ((buffer[i + 6] & 0xffL) << 48) | ((buffer[i + 7] & 0xffL) << 56);
	}

	/** ArrayDecoders.decodeFixed32: the little-endian int at i. */
	public static int readFixed32(int i, byte[] buffer) {
		return (buffer[i] & 0xff) | ((buffer[i + 1] & 0xff) << 8) | ((buffer[i + 2] & 0xff) << 16) | ((buffer[i + 3] & 0xff) << 24);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/** The folder of one day's report and AI summary files (files/summary/daily_summary_<date>/, SummaryFiles.dayDir). */
	public static java.io.File getSummaryDir(android.content.Context context, String dateKey) {
		return SummaryFiles.dayDir(context, dateKey);
	}

	/** The daily report's top apps of a time window (DailyReportText.collectTopApps). */
	public static List<AppUsageMetric> collectTopApps(Context context, long start, long end) {
		return DailyReportText.collectTopApps(context, start, end);
	}

	/** The daily report's location stays (DailyReportText.buildLocationTimeline). */
	public static List<String> buildLocationTimeline(Context context, long start, long end, java.text.SimpleDateFormat timeFormat) {
		return DailyReportText.buildLocationTimeline(context, start, end, timeFormat);
	}

	/** The daily report as Markdown (DailyReportText.buildSummaryMarkdown). */
	public static String buildSummaryMarkdown(Context context, String date, String screenTimeText, int pickups,
			long screenTimeMs, UsagePatternMetric pattern, LimitStatus limits, DayComparisonMetric previousDay,
			PreviousPeriodComparison previousPeriod, List<?> topApps, List<?> categories, HourlyUsage battery,
			List<String> locations) {
		return DailyReportText.buildSummaryMarkdown(context, date, screenTimeText, pickups, screenTimeMs, pattern,
				limits, previousDay, previousPeriod, topApps, categories, battery, locations);
	}

	/** The page the AI summary's HTML is spliced into: its body goes where {{BODY_CONTENT}} stands. */
	public static final String SUMMARY_TEMPLATE = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n</head>\n<body>\n"
			+ "{{BODY_CONTENT}}\n</body>\n</html>\n";

	/**
	 * The HTML template of one day's summary page for a tier (summary_template.html, or
	 * summary_template_free.html when freeTier), in the day's folder; written from SUMMARY_TEMPLATE
	 * when missing or empty (MarkdownSummaryUtils.loadSummary reads it).
	 */
	public static java.io.File getSummaryFile(Context context, String dateKey, boolean freeTier) {
		java.io.File dir = getSummaryDir(context, dateKey);
		java.io.File file = new java.io.File(dir, freeTier ? "summary_template_free.html" : "summary_template.html");
		if (!file.exists() || file.length() == 0) {
			dir.mkdirs();
			try {
				TextFiles.writeText(file, SUMMARY_TEMPLATE, java.nio.charset.StandardCharsets.UTF_8);
			} catch (Exception unwritable) {
				// Left missing: the caller then finds no template and builds no page.
			}
		}
		return file;
	}
}
