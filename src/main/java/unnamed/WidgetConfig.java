/*
 * Holds one home-screen widget's settings and persists them in shared preferences, using keys that
 * combine the widget id with a short tag. save and clear must list the same tags; a field added to
 * one and not the other leaves stale or missing values. LOCK serializes building an edit across
 * threads, but the commit runs outside it. clear also deletes both of the widget's image files.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.io.File;
import java.util.List;

public final class WidgetConfig
{
	public static final int DEFAULT_BACKGROUND_COLOR = Color.argb(208, 15, 18, 51); // opacity 82%
	public static final int DEFAULT_TEXT_COLOR = Color.argb(160, 255, 255, 255); // opacity 63%

	public static final StringBuffer LOCK = new StringBuffer(32);

	public int widgetId;
	/**
	 * -1 stays as the default until a corner is chosen.
	 */
	public int cornerIndex = -1;
	public int imageType, xWidth, xHeight, newWidth, newHeight;
	public boolean loadingTransparent;
	public int backgroundColor = DEFAULT_BACKGROUND_COLOR;
	public int textColor = DEFAULT_TEXT_COLOR;
	public boolean showMiniBorder = true;
	public long updateTime;
	public int visibilityType;

	public void clear(Context ctx)
	{
		final int id = widgetId;
		SharedPreferences.Editor editor = WidgetUtils.getCategoryPrefs(ctx).edit();
		synchronized (LOCK)
		{
			editor.
					remove(WidgetUtils.buildKey(id, "id")).
					remove(WidgetUtils.buildKey(id, "ci")).
					remove(WidgetUtils.buildKey(id, "it")).
					remove(WidgetUtils.buildKey(id, "lt")).
					remove(WidgetUtils.buildKey(id, "nw")).
					remove(WidgetUtils.buildKey(id, "nh")).
					remove(WidgetUtils.buildKey(id, "xw")).
					remove(WidgetUtils.buildKey(id, "xh")).
					remove(WidgetUtils.buildKey(id, "bc")).
					remove(WidgetUtils.buildKey(id, "tc")).
					remove(WidgetUtils.buildKey(id, "smb"));
			editor.remove(WidgetUtils.buildKey(id, "ut")).remove(WidgetUtils.buildKey(id, "vt"));
		}
		// commit writes synchronously, so the keys are gone before the files are deleted.
		editor.commit();

		// The flag selects one of the two image file variants, and both are removed.
		File imgFile = WidgetUtils.getWidgetImageFile(ctx, id, true);
		File imgFileT = WidgetUtils.getWidgetImageFile(ctx, id, false);
		List<File> fList = ArrayUtils.asList(new File[]{imgFile, imgFileT});
		for (final File f : fList)
		{
			// Each deletion is guarded separately, so a failure on one file does not stop the
			// other.
			try
			{
				if (f.exists())
					f.delete();
			}
			catch (Throwable ig)
			{
			}
		}
	}

	public void save(Context ctx)
	{
		final int id = widgetId;
		SharedPreferences.Editor editor = WidgetUtils.getCategoryPrefs(ctx).edit();
		synchronized (LOCK)
		{
			editor.
					putInt(WidgetUtils.buildKey(id, "id"), id).
					putInt(WidgetUtils.buildKey(id, "ci"), cornerIndex).
					putInt(WidgetUtils.buildKey(id, "it"), imageType).
					putBoolean(WidgetUtils.buildKey(id, "lt"), loadingTransparent).
					putInt(WidgetUtils.buildKey(id, "nw"), newWidth).
					putInt(WidgetUtils.buildKey(id, "nh"), newHeight).
					putInt(WidgetUtils.buildKey(id, "xw"), xWidth).
					putInt(WidgetUtils.buildKey(id, "xh"), xHeight).
					putInt(WidgetUtils.buildKey(id, "bc"), backgroundColor).
					putInt(WidgetUtils.buildKey(id, "tc"), textColor).
					putBoolean(WidgetUtils.buildKey(id, "smb"), showMiniBorder);
			editor.putLong(WidgetUtils.buildKey(id, "ut"), updateTime).
					putInt(WidgetUtils.buildKey(id, "vt"), visibilityType);
		}
		ComposeUiUtils.commitEditor(editor);
	}

	public boolean hasSize()
	{
		// All four sizes must be set: newWidth = 0 with every other size set still returns false.
		return (newWidth != 0 && newHeight != 0 && xWidth != 0 && xHeight != 0);
	}

	// The category chart render step (ComponentHolder2, as ChartWidgetConfig) names the fields by
	// their role: main size = new*, other size = x*, theme = loadingTransparent, title = showMiniBorder.
	public int getWidthDp() { return newWidth; }
	public void setWidthDp(int value) { newWidth = value; }
	public int getHeightDp() { return newHeight; }
	public void setHeightDp(int value) { newHeight = value; }
	public int getOtherWidthDp() { return xWidth; }
	public void setOtherWidthDp(int value) { xWidth = value; }
	public int getOtherHeightDp() { return xHeight; }
	public void setOtherHeightDp(int value) { xHeight = value; }
	public boolean getDarkTheme() { return loadingTransparent; }
	public boolean getShowTitle() { return showMiniBorder; }
	public int getPeriod() { return imageType; }
}
