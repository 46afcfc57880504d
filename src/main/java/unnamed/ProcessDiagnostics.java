/*
 * Static helpers that build debugging reports and make single calls to newer platform APIs.
 * startInfoDump and exitInfoDump ask ActivityManager for up to 30 recent process starts or exits
 * of this app. Each renders them as a text block that opens with a ReportFormatter header and
 * closes with an end marker. Both return an empty string when the API level is too low, the list
 * is empty or anything throws. startReasonName supplies the reason labels for the start dump, and
 * the other methods wrap one API-specific call each.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.ApplicationStartInfo;
import android.app.PictureInPictureUiState;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ProcessDiagnostics {

	// Converts process start reason codes to readable labels
	public static final String startReasonName(int reason) {
		String name;
		switch (reason) {
			case 0:
				name = "ALARM";
				break;
			case 1:
				name = "BACKUP";
				break;
			case 2:
				name = "BOOT_COMPLETE";
				break;
			case 3:
				name = "BROADCAST";
				break;
			case 4:
				name = "CONTENT_PROVIDER";
				break;
			case 5:
				name = "JOB";
				break;
			case 6:
				name = "LAUNCHER";
				break;
			case 7:
				name = "LAUNCHER_RECENTS";
				break;
			case 8:
				name = "OTHER";
				break;
			case 9:
				name = "PUSH";
				break;
			case 10:
				name = "SERVICE";
				break;
			case 11:
				name = "START_ACTIVITY";
				break;
			default:
				String prefix = "UNKNOWN(";
				String suffix = ")";
				name = prefix + reason + suffix;
				break;
		}

		return name;
	}

	/**
	 * Generates a detailed process start reasons dump for debugging.
	 */
	public static final String startInfoDump(Context context) {
		// getHistoricalProcessStartReasons exists only from API 35, so older devices go straight
		// to the empty string.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			// Any Throwable from the service or from reading a record is swallowed, and the method
			// then returns the empty string.
			try {
				List<ApplicationStartInfo> startInfos = context.getSystemService(ActivityManager.class)
						.getHistoricalProcessStartReasons(30);
				if (!startInfos.isEmpty()) {
					StringBuilder builder = new StringBuilder();
					ReportFormatter.appendHeader(builder, "process start reasons");
					// Created once per call and reused for every entry; Locale.US keeps the digits
					// the same on every device.
					DateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss.SSS", Locale.US);
					// Startup timestamps are treated as elapsed-realtime nanoseconds, so this
					// clock and wall time are sampled together to shift each one onto the wall
					// clock.
					long elapsedNanos = SystemClock.elapsedRealtimeNanos();
					long nowMillis = System.currentTimeMillis();
					Iterator<ApplicationStartInfo> iterator = startInfos.iterator();
					int index = 0;

					while (iterator.hasNext()) {
						index++;
						ApplicationStartInfo info = iterator.next();
						builder.append(index).append(": ");
						// The first value of the timestamp map, if there is one, serves as the
						// entry's leading time.
						Long firstTimestamp = info.getStartupTimestamps().isEmpty() ? null : info.getStartupTimestamps().values().iterator().next();
						if (firstTimestamp != null) {
							// Example: a timestamp 5,000,000,000 ns before now gives offsetMillis
							// -5000, so the printed time is five seconds before the current wall
							// time.
							long offsetMillis = (firstTimestamp - elapsedNanos) / 1000000L;
							builder.append(format.format(new Date(nowMillis + offsetMillis))).append(" ");
						}

						// The process name is printed only when it differs from the package name.
						if (!java.util.Objects.equals(info.getProcessName(), context.getPackageName())) {
							builder.append("process=").append(info.getProcessName()).append(" ");
						}

						builder.append("startupState=");
						int startupState = info.getStartupState();
						String label;
						switch (startupState) {
							case 0:
								label = "STARTED";
								break;
							case 1:
								label = "ERROR";
								break;
							case 2:
								label = "FIRST_FRAME_DRAWN";
								break;
							default:
								label = "UNKNOWN(" + startupState + ")";
						}

						builder.append(label);
						builder.append(" reason=").append(startReasonName(info.getReason()));
						builder.append(" startType=");
						int startType = info.getStartType();
						switch (startType) {
							case 0:
								label = "UNSET";
								break;
							case 1:
								label = "COLD";
								break;
							case 2:
								label = "WARM";
								break;
							case 3:
								label = "HOT";
								break;
							default:
								label = "UNKNOWN(" + startType + ")";
						}

						builder.append(label);
						builder.append(" launchMode=");
						int launchMode = info.getLaunchMode();
						switch (launchMode) {
							case 0:
								label = "STANDARD";
								break;
							case 1:
								label = "SINGLE_TOP";
								break;
							case 2:
								label = "SINGLE_INSTANCE";
								break;
							case 3:
								label = "SINGLE_TASK";
								break;
							case 4:
								label = "SINGLE_INSTANCE_PER_TASK";
								break;
							default:
								label = "UNKNOWN(" + launchMode + ")";
						}

						builder.append(label);
						builder.append(" wasForceStopped=").append(info.wasForceStopped());
						Intent intent = info.getIntent();
						if (intent != null) {
							builder.append("\n   intent=").append(intent.toString());
						}

						Map<Integer, Long> timestamps = info.getStartupTimestamps();
						// An empty map is set to null so the whole timestamps section is skipped.
						if (timestamps.isEmpty()) {
							timestamps = null;
						}

						if (timestamps != null) {
							builder.append("\n   timestamps=[");
							Iterator<Map.Entry<Integer, Long>> entries = timestamps.entrySet().iterator();
							int position = 0;

							while (entries.hasNext()) {
								Map.Entry<Integer, Long> entry = entries.next();
								// A space goes before every entry except the first.
								if (position++ > 0) {
									builder.append(" ");
								}

								long timeMillis = nowMillis + (entry.getValue() - elapsedNanos) / 1000000L;
								int key = entry.getKey().intValue();
								switch (key) {
									case 0:
										label = "LAUNCH";
										break;
									case 1:
										label = "FORK";
										break;
									case 2:
										label = "APP_ON_CREATE";
										break;
									case 3:
										label = "BIND_APP";
										break;
									case 4:
										label = "FIRST_FRAME";
										break;
									case 5:
										label = "FULLY_DRAWN";
										break;
									case 6:
										label = "INITIAL_RENDER_THREAD_FRAME";
										break;
									case 7:
										label = "SURFACE_FLINGER_COMPOSITION_COMPLETE";
										break;
									default:
										label = "UNKNOWN(" + key + ")";
								}

								builder.append(label).append("=");
								builder.append(format.format(new Date(timeMillis)));
							}

							builder.append("]");
						}

						builder.append('\n');
					}

					return builder.append("=== end of process start reasons ===\n\n").toString();
				}
			} catch (Throwable e) {
			}
		}

		return "";
	}

	// Enables or disables stylus handwriting for the editor
	public static void setStylusHandwriting(EditorInfo info, boolean enabled) {
		info.setStylusHandwritingEnabled(enabled);
	}

	// Turns off using glyph bounds for the layout width
	public static final void disableBoundsForWidth(StaticLayout.Builder builder) {
		builder.setUseBoundsForWidth(false);
	}

	// Sets the frame content velocity, ignoring devices that lack the API
	public static void setFrameVelocity(NestedScrollView view, float velocity) {
		try {
			view.setFrameContentVelocity(velocity);
		} catch (LinkageError e) {
		}
	}

	/**
	 * Generates a detailed process exit reasons dump for debugging.
	 */
	public static final String exitInfoDump(Context context) {
		// getHistoricalProcessExitReasons needs API 30; pid 0 with a maximum of 30 asks for up to
		// 30 records from any process of this package.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				List<ApplicationExitInfo> exitInfos = context.getSystemService(ActivityManager.class)
						.getHistoricalProcessExitReasons(context.getPackageName(), 0, 30);
				if (!exitInfos.isEmpty()) {
					StringBuilder builder = new StringBuilder();
					ReportFormatter.appendHeader(builder, "process exit reasons");
					Iterator<ApplicationExitInfo> iterator = exitInfos.iterator();

					while (iterator.hasNext()) {
						ApplicationExitInfo info = (ApplicationExitInfo) iterator.next();
						// Removes every ApplicationExitInfo(timestamp= occurrence from the
						// record's text before it is appended.
						String text = info.toString().replace("ApplicationExitInfo(timestamp=", "");
						boolean flagged;
						// Only the listed reason codes can be flagged, and only when the exit was
						// the app's main process (the process named after the package).
						switch (info.getReason()) {
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 9:
							case 10:
							case 11:
							case 13:
							case 14:
								flagged = java.util.Objects.equals(info.getProcessName(), context.getPackageName());
								break;
							default:
								flagged = false;
								break;
						}

						// Flagged entries start with ** and the others with a dot, so they stand
						// out in the dump.
						if (flagged) {
							builder.append("** ");
						} else {
							builder.append(". ");
						}

						builder.append(text);
						builder.append('\n');
					}

					return builder.append("=== end of process exit reasons ===\n\n").toString();
				}
			} catch (Throwable e) {
			}
		}

		return "";
	}

	// Reads the picture-in-picture UI state flags available on this API level
	public static AppUsageSettings pipStateFrom(PictureInPictureUiState state) {
		// Each getter is called only on API levels that have it: isTransitioningToPip from 35 and
		// isStashed from 31.
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 35) {
			state.isStashed();
			state.isTransitioningToPip();
			return new AppUsageSettings((byte) 0);
		}
		if (sdk >= 31) {
			state.isStashed();
			return new AppUsageSettings((byte) 0);
		}
		return new AppUsageSettings((byte) 0);
	}
}
