/*
 * Static helpers for per-widget settings, which are stored in one private preferences file under
 * keys made of a short prefix followed by the widget id. `load` reads one widget's settings and
 * `updateWidgets` moves settings from old ids to new ones, clearing ids that were dropped. There
 * are also small helpers for null color state lists, size-limited `BigDecimal` parsing, and
 * building or reading Compose composition-local maps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ValueHolder;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;

import java.math.BigDecimal;

public abstract class WidgetPrefsUtil {
	public static SharedPreferences getPreferences(Context ctx){
		return ctx.getSharedPreferences("widget_find_apps", Context.MODE_PRIVATE);
	}
	
	/**
	 * Reuses the shared buffer `WidgetLayoutPrefs.LOCK` after clearing it, so callers hold that
	 * lock while building keys, as `load` does. For example, `keyFor(7, "nw")` gives "nw7".
	 */
	public static String keyFor(int widgetId, String key){
		StringBuffer buffer = WidgetLayoutPrefs.LOCK;
		buffer.setLength(0);
		return buffer.append(key).append(widgetId).toString();
	}

	/**
	 * Missing keys fall back to defaults: label shown, start 1, the alphabet label text, and 0 for
	 * all four sizes. A stored null label text also falls back to the alphabet.
	 */
	public static WidgetLayoutPrefs load(SharedPreferences prefs, int widgetId){
		WidgetLayoutPrefs settings = new WidgetLayoutPrefs();
		settings.labelEnabled = true;
		settings.labelStart = 1;
		settings.labelText = "abcdefghijklmnopqrstuvwxyz.";
		settings.id = widgetId;
		// The keys are the ones WidgetLayoutPrefs.saveToPrefs writes.
		synchronized (WidgetLayoutPrefs.LOCK){
			settings.labelEnabled = prefs.getBoolean(keyFor(widgetId, "lb_e"), true);
			settings.labelStart = prefs.getInt(keyFor(widgetId, "lb_s"), 1);

			final String alphabet = prefs.getString(keyFor(widgetId, "lb_l"), null);
			settings.labelText = alphabet == null ? "abcdefghijklmnopqrstuvwxyz." : alphabet;

			settings.normalWidth = prefs.getInt(keyFor(widgetId, "nw"), 0);
			settings.normalHeight = prefs.getInt(keyFor(widgetId, "nh"), 0);

			settings.expandedWidth = prefs.getInt(keyFor(widgetId, "xw"), 0);
			settings.expandedHeight = prefs.getInt(keyFor(widgetId, "xh"), 0);
		}

		return settings;
	}
	

	public static final int[] ENABLED_PRESSED_STATES =
			new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

	
	/**
	 * A null list becomes a single transparent color. Any other list is returned as it is.
	 */
	public static ColorStateList fixColorStateList(ColorStateList s){
		if (s != null){

			// Check for Color.TRANSPARENT which is essentially a 0 color.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
				&& Color.alpha(s.getDefaultColor()) == 0
				&& (Color.alpha(s.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0)){
			}

			return s;
		} else {
			return ColorStateList.valueOf(Color.TRANSPARENT);
		}
	}


	/**
	 * The length is checked before parsing and the scale after. The scale limit applies to both
	 * signs: "1E-20000" is only 8 characters long, but its scale of 20000 is rejected.
	 */
	public static BigDecimal parseBigDecimal(String valueString){
		checkLength(valueString);
		final BigDecimal result = new BigDecimal(valueString);
		if (Math.abs((long) result.scale()) >= 10000){
			throw new NumberFormatException("Number has unsupported scale: " + valueString);
		}
		return result;
	}
	
		public static void checkLength(String valueString) {
			// The message shows only the first 30 characters. This cannot go out of range, because
			// it runs only when the length exceeds 10000.
			if (valueString.length() > 10000){
				throw new NumberFormatException("Number string too large: " + valueString.substring(0, 30) + "...");
			}
		}

	@SuppressWarnings("unchecked")
public static final PersistentCompositionLocalHashMap mergeLocals(ProvidedValue[] providers,
											 PersistentCompositionLocalMap parentScope, PersistentCompositionLocalHashMap fallbackScope){
			PersistentCompositionLocalHashMap empty = PersistentCompositionLocalHashMap.Companion.getEmpty();
			PersistentCompositionLocalHashMap.Builder builder = new PersistentCompositionLocalHashMap.Builder(empty);
			builder.setMap$runtime(empty);
			for (ProvidedValue local : providers ){
				CompositionLocal key = local.getCompositionLocal();
				if (local.getCanOverride() || !parentScope.containsKey(key)){
					builder.put(key, key.updatedStateOf$runtime(local, (ValueHolder) fallbackScope.get((Object) key)));
				}
			}
			return builder.build();
		}

	/**
	 * When the map has no holder for the key, the key's default holder is used. The value is then
	 * read against this map.
	 */
	public static final Object getLocal(CompositionLocalMap locals, CompositionLocal key){
		PersistentCompositionLocalMap fallbackScope = (PersistentCompositionLocalMap) locals;
		Object pv = fallbackScope.get((Object) key);
		if (pv == null)
			pv = key.getDefaultValueHolder$runtime();
		return ((ValueHolder) pv).readValue(fallbackScope);
	}
	

	/**
	 * Every old id's settings are loaded before any are saved. This means that moving a widget
	 * onto an id that another widget is leaving still copies the original values. `widgetIds[i]`
	 * moves to `l[i]`, so `l` must be at least as long. The final pass clears each loaded id
	 * missing from `l`, visiting the ids in the `SparseArray`'s ascending key order.
	 */
	public static void updateWidgets(Context context, int[] widgetIds, int[] l){
		int l_ = widgetIds.length;
		
		SharedPreferences prefs = WidgetPrefsUtil.getPreferences(context);
		
		SparseArray<WidgetLayoutPrefs> values = new SparseArray<>();
		for (int id : widgetIds)
			values.put(id, WidgetPrefsUtil.load(prefs, id));
		
		for (int i=0; i<l_; ++i){
			WidgetLayoutPrefs settings = values.get(widgetIds[i]);
			settings.id = l[i];
			settings.saveToPrefs(context);
		}
		for (int i=0; i<l_; ++i){
			int widgetId = values.keyAt(i);
			if (!kotlin.collections.ArraysKt.contains(l, widgetId)){
				WidgetLayoutPrefs settings = values.valueAt(i);
				settings.id = widgetId;
				WidgetLayoutPrefs.clearFromPrefs(settings, context);
			}
		}
	}
}
