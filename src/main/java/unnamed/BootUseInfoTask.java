/*
 * For mode 0, logs the boot, reads a saved package name, increment and optional time from au.dat,
 * records that usage and refreshes dependent state, then deletes the file and clears the tracker's
 * last-open fields; any other mode only updates shortcuts.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;

/*
 * Boot-time work: mode 0 commits the usage info stored in au.dat and resets the tracker,
 * any other mode updates the shortcuts.
 */
public final class BootUseInfoTask extends BaseTask 
{
	public final byte mode;
	public final Context context;
	
	public BootUseInfoTask(final Context context, final byte mode)
	{
		super();
		this.mode = mode;
		this.context = context;
	}
	
	@Override
	public final void run() 
	{
		switch (mode)
		{
		case 0:
			final boolean incom = BgRecv.sActive;
			final long tm = System.currentTimeMillis();
			DebugLog.log(context, "boot completed");
			
			final AppUsageSettings prefs = PrefsWnd.prefsHelper;
			if (AppUsageSettings.isAppUsageV2Enabled())
			{
				EventQueries.recordEvent(2, tm, context);
			}
			
			AppUsageTracker tracker = AppUsageTracker.getInstance();
			
			// Commit the usage info stored in au.dat to the database
			DataInputStream stream = null;
			try
			{
				// A missing file means nothing to commit; any other read failure is logged, and in
				// every case the file is deleted below.
				stream = new DataInputStream(new BufferedInputStream(context.openFileInput("au.dat"), 512));
				final String pkg = stream.readUTF();
				final long inc = stream.readLong();
				long time = 0L;
				try
				{
					time = stream.readLong();
				}
				catch (EOFException e)
				{
					// the timestamp is optional
				}
				// An empty package or an increment of zero or less records nothing, but the file
				// is still deleted and the tracker reset.
				if (!TextUtils.isEmpty(pkg) && inc > 0L)
				{
					DebugLog.logWithTime(context, "boot completed: inc " + inc + " ms to " + pkg, time);
					final long usageTime = time == 0L ? System.currentTimeMillis() : time;
					UsageHistoryUtil.queueUsageRecord(1, 0, inc, usageTime, context, pkg);
					MainRecv.sendShowTodayUsage(context, true);
					NotificationPosterKt.updateTopAppUsageReminder(context, false);
				}
			}
			catch (FileNotFoundException e)
			{
				// nothing stored
			}
			catch (Exception e)
			{
				DebugLog.logException(context, "_ReadUseInfoFromStorageAndCommitToDb()", e, false);
			}
			finally
			{
				if (stream != null)
				{
					try
					{
						stream.close();
					}
					catch (Throwable e)
					{
						// ignored
					}
				}
			}
			
			// Runs whether or not the commit succeeded, so the same data is never committed again
			// on a later boot.
			context.deleteFile("au.dat");
			tracker.setLastPackage(null);
			tracker.lastOpenElapsed = 0L;
			tracker.lastOpenTime = 0L;
			tracker.lastStopTime = 0L;
			// Saves the cleared state using tm, the time taken at the start of this boot run.
			tracker.saveState(context, tm, false);
			
			final Uri uri = HistoryStore.HISTORY_URI;
			PackageRegistry.getInstance().recordSample(1);
			break;
		default:
			InputEditorCompat.updateShortcuts(context);
			break;
		}
	}

}
