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

	/** The app's JSON settings files by name (DispatchLambda's data-collection toggle writes "_Crashlytics"). */
	public static final PrefTrackers store = new PrefTrackers();

	/** The native handler under the name BubbleMenuView reads (null in the multi-process mode). */
	public static final NativeSharedPreferencesHandler handler = nativeHandler;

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

	// put under the typed names its callers use (putLong / putInt / putValue).
	public static void putLong(final long val, final String key)
	{
		put(val, key);
	}

	public static void putInt(final int val, final String key)
	{
		put(val, key);
	}

	public static void putValue(final Object val, final String key)
	{
		put(val, key);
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

	/** Same as unregisterListener (the name the view models call). */
	public static void unregisterPrefsListener(final PrefChangeListener l)
	{
		unregisterListener(l);
	}

	public static void unregisterListener(final PrefChangeListener l)
	{
		final MultiProcessSharedPreferencesHandler handler = multiProcessHandler;
		if (null != handler)
		{
			// The app's settings store (AppPrefs: "<package>_preferences" through the preferences provider).
			final PrefStore store = AppPrefs.getInstance();
			synchronized (store)
			{
				final java.util.ArrayList listeners = store.listeners;
				if (null != listeners)
				{
					listeners.remove(l);
				}
				if (null != store.sharedPreferences)
				{
					store.syncLocalListener();
				}
				else
				{
					final java.util.ArrayList remaining = store.listeners;
					// stop observing changes once no listener is left
					if ((null == remaining || remaining.isEmpty()) && null != store.observer)
					{
						store.context.getContentResolver().unregisterContentObserver(store.observer);
						store.observer = null;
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
		final PrefStore store = AppPrefs.getInstance();
		final SharedPreferences preferences = store.sharedPreferences;
		if (null != preferences)
		{
			return preferences.contains(key);
		}
		// no local preferences: ask through the provider client
		return store.contains(key);
	}

	public static Object getValue(final String key, final Object val, final KClass clazz,
			final KType loader)
	{
		return null != nativeHandler ? nativeHandler.getValue(key,
			val, clazz, loader) : multiProcessHandler.getValue(key, val, clazz, loader);
	}

	/** getValue under the name the Compose settings lambdas use. */
	public static Object read(final String key, final Object val, final KClass clazz, final KType type)
	{
		return getValue(key, val, clazz, type);
	}

	/** getValue under the name ContentLambda uses (with the value's KType). */
	public static Object readValue(final String key, final Object val, final KClass clazz, final KType type)
	{
		return getValue(key, val, clazz, type);
	}

	/** createPreference (the value's flow) under the name ContentLambda uses. */
	public static kotlinx.coroutines.flow.Flow valueFlow(final String key, final Object val, final KClass clazz,
			final KType type)
	{
		return createPreference(key, val, clazz, type);
	}

	/** getValue for a caller that passes the value's KClass where the KType goes. */
	public static Object readValue(final String key, final Object val, final KClass clazz, final KClass typeClass)
	{
		return getValue(key, val, clazz, kotlin.jvm.internal.Reflection.typeOf(kotlin.jvm.JvmClassMappingKt.getJavaClass(typeClass)));
	}
}
