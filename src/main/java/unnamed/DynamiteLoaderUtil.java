/*
 * Finds or starts a thread named "GmsDynamite" inside a "dynamiteLoader" group under the main
 * thread's group, and caches that thread's context class loader. It also holds a hash helper and a
 * builder that joins the title and description of a stored history record. The loader lookup is
 * synchronized on the class, and the thread search also locks on Void.class.
 */
package unnamed;

import android.os.Looper;

import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb;

public abstract class DynamiteLoaderUtil
{

	public static BitmapHolder config;
	public static Thread loaderThread;
	public static LayerDrawScope loaderHelper;
	public static ClassLoader cachedLoader;
	public static androidx.compose.ui.graphics.AndroidCanvas loaderRegistry;

	/**
	 * When the loader read is null, nothing is cached and the next call reads it again, but the
	 * thread found the first time is reused.
	 */
	public static synchronized ClassLoader getDynamiteClassLoader()
	{
		ClassLoader loader = cachedLoader;
		if (loader == null)
		{
			Thread localThread = loaderThread;
			if (localThread == null)
			{
				// find or start the "GmsDynamite" thread inside the "dynamiteLoader" group
				ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
				if (mainGroup != null)
				{
					synchronized (Void.class)
					{
						try
						{
							// Both enumerations take a snapshot sized by the current active
							// counts.
							int groupCount = mainGroup.activeGroupCount();
							ThreadGroup[] groups = new ThreadGroup[groupCount];
							mainGroup.enumerate(groups);
							ThreadGroup loaderGroup = null;
							for (int i = 0; i < groupCount; i++)
							{
								if ("dynamiteLoader".equals(groups[i].getName()))
								{
									loaderGroup = groups[i];
									break;
								}
							}
							if (loaderGroup == null)
								loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");

							int threadCount = loaderGroup.activeCount();
							Thread[] threads = new Thread[threadCount];
							loaderGroup.enumerate(threads);
							for (int k = 0; k < threadCount; k++)
							{
								if ("GmsDynamite".equals(threads[k].getName()))
								{
									localThread = threads[k];
									break;
								}
							}

							if (localThread == null)
							{
								// A newly started thread begins with a null context class loader.
								localThread = new PriorityThread(loaderGroup, "GmsDynamite");
								localThread.setContextClassLoader(null);
								localThread.start();
							}
						}
						catch (SecurityException e)
						{
							new StringBuilder(String.valueOf(e.getMessage()).length() + 39);
						}
					}
				}
				loaderThread = localThread;
			}

			if (localThread != null)
			{
				// Reads the loader while holding the thread's own monitor.
				synchronized (localThread)
				{
					try
					{
						loader = loaderThread.getContextClassLoader();
					}
					catch (SecurityException localSecurityException)
					{
						new StringBuilder(String.valueOf(localSecurityException.getMessage()).length() + 41);
					}
				}
			}
			cachedLoader = loader;
		}

		return loader;
	}

	public static int computeHash(HashKeyHolder key, int seed)
	{
		// Example: a hashCode of 5 with seed 2 gives (5 + 2) * 31 = 217.
		return (key.value.hashCode() + seed) * 31;
	}

	public static String buildHistoryText(long time, String pkg)
	{
		String title = null;
		HistoryQuery query = new HistoryQuery(pkg, time);
		// Loads the one record matching the package and time; null means no record, and the method
		// then returns null.
		NotyHistory hist = (NotyHistory) ContentLoader.load(NotyHistoryDb.getInstance(ObjectUtils.createDefault()).notyDao().database, true, false, query);
		if (hist != null)
		{
			String btitle = hist.description;
			String stitle = hist.title;

			StringBuilder text = new StringBuilder();
			// A title "A" and description "B" give "A\nB", and a title alone gives "A".
			if (stitle.length() > 0)
				text.append(stitle);
			if (btitle.length() > 0)
			{
				if (text.length() > 0)
					text.append('\n');
				text.append(btitle);
			}
			title = text.toString();
		}
		return title;
	}

}
