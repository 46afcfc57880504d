/*
 * Gives blocking, lock-guarded reads over a JSON object kept in a PreferenceFile. The constructor
 * only queues DeferredTask2 through AdSdkInit.runAsync. Every reader first calls awaitLoaded,
 * which waits until json has been assigned, and then reads it while holding dataLock. Typed
 * getters return the supplied default, or null for getString, when a key is absent. writeToFile is
 * the static path for saving a string to the file's location.
 */
package unnamed;

import android.content.Context;

import androidx.collection.ArraySet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FileHandle
{
	public final PreferenceFile store;
	public final Object waitLock;
	public final Object dataLock;
	public JSONObject json;

	public FileHandle(Context context, String fileName)
	{
		store = new PreferenceFile(context, fileName);
		waitLock = new Object();
		dataLock = new Object();
		AdSdkInit.runAsync(new DeferredTask2(2, this));
	}

	/**
	 * Returns false for a null string or when opening, writing or flushing fails; failures while
	 * syncing to disk or closing are ignored, and the method still reports true.
	 */
	public static boolean writeToFile(PreferenceFile file, String stringToWrite)
	{
		if (stringToWrite == null)
		{
			return false;
		}
		else
		{
			File destFile = PreferenceFile.fileFor(file.fileName);
			FileOutputStream fos = null;

			OutputStreamWriter writer;
			try
			{
				fos = new FileOutputStream(destFile);
				writer = new OutputStreamWriter(fos, "UTF-8");
			}
			catch (Throwable e)
			{
				if (fos != null) try { fos.close(); } catch (Throwable ignored) {}
				return false;
			}

			try
			{
				int length = stringToWrite.length();
				char[] buffer = new char[2048];

				// Copies the string in 2048-char slices through one reused buffer; a 5000-char
				// string is written as 2048, 2048 and then 904 chars.
				for (int start = 0; start < length; start += 2048)
				{
					int c_end = start + 2048;
					if (c_end > length)
					{
						c_end = length;
					}

					stringToWrite.getChars(start, c_end, buffer, 0);
					writer.write(buffer, 0, c_end - start);
				}
			}
			catch (Throwable e)
			{
				try { writer.close(); } catch (Throwable ignored) {}
				try { fos.close(); } catch (Throwable ignored) {}
				return false;
			}

			boolean flushed = true;
			try
			{
				writer.flush();
			}
			catch (Throwable e)
			{
				flushed = false;
			}

			try
			{
				// force(true) asks the channel to push both content and metadata to the storage
				// device before the streams are closed.
				fos.getChannel().force(true);
			}
			catch (Throwable e)
			{
			}

			try
			{
				writer.close();
			}
			catch (Throwable e)
			{
			}

			try
			{
				fos.close();
			}
			catch (Throwable e)
			{
			}

			return flushed;
		}
	}

	public final long getLong(long defValue, String key)
	{
		awaitLoaded();
		synchronized (dataLock)
		{
			return json.optLong(key, defValue);
		}

	}

	public final void awaitLoaded()
	{
		if (json == null)
		{
			Object lock = waitLock;
			synchronized (lock)
			{
				// Polls with 100 ms waits so the loop notices json once it is set, even without a
				// notify; interrupts are swallowed and the waiting goes on.
				while (json == null)
				{
					try
					{
						waitLock.wait(100L);
					}
					catch (InterruptedException e)
					{
					}
				}

			}
		}
	}

	public final boolean getBoolean(String key, boolean defValue)
	{
		awaitLoaded();
		synchronized (dataLock)
		{
			return json.optBoolean(key, defValue);
		}
	}

	public final boolean contains(String key)
	{
		awaitLoaded();
		synchronized (dataLock)
		{
			return json.has(key);
		}
	}

	public final void readStringsInto(String key, Collection<String> collector)
	{
		awaitLoaded();
		synchronized (dataLock)
		{
			JSONArray array = json.optJSONArray(key);
			if (array == null)
			{
				return;
			}

			for (int k = 0; k < array.length(); ++k)
			{
				String modeId = array.optString(k);
				collector.add(modeId);
			}
		}
	}

	public final String getFilePath()
	{
		return PreferenceFile.fileFor(store.fileName).getAbsolutePath();
	}

	public final String getString(String key)
	{
		awaitLoaded();
		synchronized (dataLock)
		{
			return json.optString(key, null);
		}
	}

	public final int getInt(int defValue, String key)
	{
		awaitLoaded();
		synchronized (dataLock)
		{
			return json.optInt(key, defValue);
		}

	}

	public final ArraySet<String> getKeys()
	{
		awaitLoaded();
		ArraySet<String> keySet;
		synchronized (dataLock)
		{
			// The inner synchronized block on dataLock re-enters the monitor already held, since
			// Java monitors are reentrant.
			awaitLoaded();

			int count;
			synchronized (dataLock)
			{
				count = json.length();
			}

			keySet = new ArraySet<>(count);

			for (Iterator<String> keys = json.keys(); keys.hasNext(); keySet.add(keys.next()))
			{
			}

		}
		return keySet;
	}
}
