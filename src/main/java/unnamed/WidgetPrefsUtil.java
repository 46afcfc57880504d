package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;

import androidx.compose.runtime.CompositionLocal;

import java.math.BigDecimal;

public abstract class WidgetPrefsUtil {
	public static SharedPreferences getPreferences(Context ctx){
		return ctx.getSharedPreferences("widget_find_apps", Context.MODE_PRIVATE);
	}
	
	public static String keyFor(int widgetId, String key){
		StringBuffer buffer = WidgetSettings.KEY_BUFFER;
		buffer.setLength(0);
		return buffer.append(key).append(widgetId).toString();
	}

	public static WidgetSettings load(SharedPreferences prefs, int widgetId){
		WidgetSettings settings = new WidgetSettings();
		settings.enabled = true;
		settings.style = 1;
		settings.alphabet = "abcdefghijklmnopqrstuvwxyz.";
		settings.widgetId = widgetId;
		synchronized (WidgetSettings.KEY_BUFFER){
			settings.enabled = prefs.getBoolean(keyFor(widgetId, ""), true);
			settings.style = prefs.getInt(keyFor(widgetId, ""), 1);

			final String alphabet = prefs.getString(keyFor(widgetId, ""), null);
			settings.alphabet = alphabet == null ? "abcdefghijklmnopqrstuvwxyz." : alphabet;

			settings.rows = prefs.getInt(keyFor(widgetId, ""), 0);
			settings.columns = prefs.getInt(keyFor(widgetId, ""), 0);

			settings.spacing = prefs.getInt(keyFor(widgetId, ""), 0);
			settings.padding = prefs.getInt(keyFor(widgetId, ""), 0);
		}

		return settings;
	}
	

	public static final int[] ENABLED_PRESSED_STATES =
			new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

	
	public static ColorStateList fixColorStateList(ColorStateList s){
		if (s != null){

			// Check for Color.TRANSPARENT which is essentially a 0 color.
			if (Build.VERSION.SDK_INT <= 27
				&& Color.alpha(s.getDefaultColor()) == 0
				&& (Color.alpha(s.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0)){
			}

			return s;
		} else {
			return ColorStateList.valueOf(Color.TRANSPARENT);
		}
	}


	public static BigDecimal parseBigDecimal(String valueString){
		checkLength(valueString);
		final BigDecimal result = new BigDecimal(valueString);
		if (Math.abs((long) result.scale()) >= 10000){
			throw new NumberFormatException("Number has unsupported scale: " + valueString);
		}
		return result;
	}
	
		public static void checkLength(String valueString) {
			if (valueString.length() > 10000){
				throw new NumberFormatException("Number string too large: " + valueString.substring(0, 30) + "...");
			}
		}

	@SuppressWarnings("unchecked")
public static final LocalsMap mergeLocals(ProviderEntry[] providers,
											 LocalsMap parentScope, LocalsMap fallbackScope){
			LocalsMap empty = LocalsMap.EMPTY;
			LocalsMapBuilder builder = new LocalsMapBuilder(empty);
			builder.baseMap = empty;
			for (ProviderEntry local : providers ){
				CompositionLocal key = local.key;
				if (local.valid || !parentScope.containsKey(key)){
					builder.put(key, key.鑏(local, (LocalValueHolder) fallbackScope.get(key)));
				}
			}
			return builder.build();
		}

	public static final Object readLocal(LocalsMap fallbackScope, CompositionLocal key){
		Object pv = fallbackScope.get(key);
		if (pv == null)
			pv = key.碁();
		return ((LocalValueHolder) pv).readValue(fallbackScope);
	}
	

	public static void updateWidgets(Context context, int[] widgetIds, int[] l){
		int l_ = widgetIds.length;
		
		SharedPreferences prefs = WidgetPrefsUtil.getPreferences(context);
		
		SparseArray<WidgetSettings> values = new SparseArray<>();
		for (int id : widgetIds)
			values.put(id, WidgetPrefsUtil.load(prefs, id));
		
		for (int i=0; i<l_; ++i){
			WidgetSettings settings = values.get(widgetIds[i]);
			settings.widgetId = l[i];
			settings.update(context);
		}
		for (int i=0; i<l_; ++i){
			int widgetId = values.keyAt(i);
			if (!IntArrayUtil.contains(l, widgetId)){
				WidgetSettings settings = values.valueAt(i);
				settings.widgetId = widgetId;
				settings.remove(context);
			}
		}
	}
}
