package unnamed;

import android.content.SharedPreferences;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.MultiProcessSharedPreferencesHandler;
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import androidx.collection.MutableScatterSet;

public abstract class PrefsAccess
{
	public static NativeSharedPreferencesHandler nativeHandler =
			null;
	public static MultiProcessSharedPreferencesHandler multiProcessHandler =
			null;

	static
	{
		if (SdkConfig.mode == 1)
		{
			nativeHandler = new NativeSharedPreferencesHandler();
		}
		else
		{
			multiProcessHandler = new MultiProcessSharedPreferencesHandler();
		}
	}

	public static void put(final Object val, final String key)
	{
		if (null != nativeHandler)
		{
			nativeHandler.writeValue(1, val, key);
		}
		else
		{
			multiProcessHandler.writeValue(1, val, key);
		}
	}

	public static void remove(final Object editor, final String key)
	{
		if (null != nativeHandler)
		{
			nativeHandler.writeValue(3, editor, key);
		}
		else
		{
			multiProcessHandler.writeValue(3, editor, key);
		}
	}

	public static void unregisterListener(final PreferenceListener l)
	{
		final MultiProcessSharedPreferencesHandler handler = multiProcessHandler;
		if (null != handler)
		{
			final MultiProcessPreferences store = handler.store;
			synchronized (store.lock)
			{
				final MutableScatterSet listeners = store.listeners;
				if (null != listeners)
				{
					listeners.remove(l);
				}
				if (null != store.localPreferences)
				{
					store.syncLocalListener();
				}
				else
				{
					final MutableScatterSet remaining = store.listeners;
					// stop observing changes once no listener is left
					if ((null == remaining || 0 == remaining.size) && null != store.contentObserver)
					{
						store.context.getContentResolver().unregisterContentObserver(store.contentObserver);
						store.contentObserver = null;
					}
				}
			}
		}
	}

	// The flow of one preference value (its stored value, then each change): PrefFlows.observe.
	public static kotlinx.coroutines.flow.Flow createPreference(final String key, final Object val, final KClass clazz,
			final KType callback)
	{
		final NativeSharedPreferencesHandler handler = nativeHandler;
		if (null != handler)
		{
			final PreferenceChangeSource source = handler.changeSource;
			final KeyChangeFilter filter = new KeyChangeFilter(source, key, (byte) 1);
			final PreferenceValueFlow flow = new PreferenceValueFlow(filter, handler, key, val, clazz,
				callback, (byte) 1);
			final PreferenceValueLoader loader = new PreferenceValueLoader(handler, key, val, clazz,
				callback, null, (byte) 3);
			return new PinCheckChain(loader, flow);
		}
		final MultiProcessSharedPreferencesHandler multiHandler = multiProcessHandler;
		final PreferenceChangeSource source = multiHandler.changeSource;
		final KeyChangeFilter filter = new KeyChangeFilter(source, key, (byte) 0);
		final PreferenceValueFlow flow = new PreferenceValueFlow(filter, multiHandler, key, val, clazz,
			callback, (byte) 0);
		final PreferenceValueLoader loader = new PreferenceValueLoader(multiHandler, key, val, clazz,
			callback, null, (byte) 2);
		return new PinCheckChain(loader, flow);
	}

	public static boolean contains(final String key)
	{
		if (null != nativeHandler)
		{
			return nativeHandler.preferences.contains(key);
		}
		final MultiProcessPreferences store = multiProcessHandler.store;
		final SharedPreferences preferences = store.localPreferences;
		if (null != preferences)
		{
			return preferences.contains(key);
		}
		// no local preferences: ask through the provider client
		return PrefsProviderClient.queryBoolean(store.context,
			PrefsProviderClient.buildPath("", store.prefsName, key, ""), false);
	}

	public static Object getValue(final String key, final Object val, final KClass clazz,
			final KType loader)
	{
		return null != nativeHandler ? nativeHandler.getValue(key,
			val, clazz, loader) : multiProcessHandler.getValue(key, val, clazz, loader);
	}
}
