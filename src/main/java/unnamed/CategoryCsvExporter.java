/*
 * Writes category data as CSV in sections and reports progress as it goes. exportAll drives the
 * order: a version row, the system category table, the per-app category table and a footer with
 * the creator's display name and the current time, each separated by one blank row. Each section
 * method catches its own errors, appends them to the shared logBuffer and returns false, which
 * exportAll turns into an overall false.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

public abstract class CategoryCsvExporter extends ExportHelper {
	public static void logExportError(Throwable e) {
		logBuffer.append("Export category csv error=").append(e).append('\n');
	}

	public static void reportExportStep(int step) {
		// Posts a progress event carrying the given step; exportAll sends steps 1 to 4 in order.
		EventBus2.INSTANCE.post(new ProgressEvent(2, 1,
				1, 4, step, null));
	}

	public static boolean exportSystemCategories(CsvWriter csv) {
		try {
			// The header and every data row reuse this one array, overwritten in place before each
			// write.
			String[] rows = new String[2];
			rows[0] = "Sys category id";
			rows[1] = "Name";
			csv.writeRow(rows);
			int[] ids = UsageDatabaseHelper.categoryIds();
			// Reads exactly the first 11 ids, so a shorter array makes the loop throw and the
			// method return false.
			for (int i = 0; i < 11; i++) {
				int id = ids[i];
				if (id != 1023) {
					CharSequence name = CategoryRegistry.INSTANCE
							.getCategoryName(id);
					rows[0] = String.valueOf(id);
					rows[1] = name.toString();
					csv.writeRow(rows);
				}
			}
			csv.flush();
			return true;
		} catch (Throwable e) {
			logExportError(e);
			return false;
		}
	}

	public static boolean exportAppCategories(Context context, CsvWriter csv) {
		try {
			String[] rows = new String[4];
			rows[0] = "App";
			rows[1] = "Package";
			rows[2] = "Category";
			rows[3] = "User-defined";
			csv.writeRow(rows);
			AppCursorFactory cf = AppHelper.queryPkgCursor(context, 1);
			if (cf != null) {
				AppRowHolderB row = new AppRowHolderB();
				try {
				// The current row is handled before moveToNext is called, so a non-null cursor is
				// read from its current position as if it already holds at least one row.
				do {
					AppHelper.fillAppRow(cf, row, false);
					String pkg = row.pkgName;
					if (pkg != null && pkg.length() != 0) {
						int category = row.userCategory;
						rows[0] = row.appName;
						rows[1] = pkg;
						// -1 means no user-defined category, so the system one is used
						if (category == -1) {
							CharSequence name = CategoryRegistry.INSTANCE
									.getCategoryName(row.category);
							rows[2] = name.toString();
							rows[3] = "0";
						} else {
							CharSequence name = CategoryRegistry.INSTANCE
									.getCategoryName(category);
							rows[2] = name.toString();
							rows[3] = "1";
						}
						csv.writeRow(rows);
					}
				} while (cf.moveToNext());
				} finally {
					cf.close();
				}
			}
			csv.flush();
			return true;
		} catch (Throwable e) {
			logExportError(e);
			return false;
		}
	}

	public static boolean exportAll(Context context, CsvWriter csv) {
		try {
			reportExportStep(1);
			try {
				String[] row = new String[1];
				final int versionCode = 1;
				row[0] = "version=" + versionCode;
				csv.writeRow(row);
				csv.flush();
			} catch (Throwable e) {
				logExportError(e);
				// The cause is logged here, and the outer catch logs this wrapper as well before
				// returning false.
				throw new Exception("failed to export version info");
			}
			final String emptyLine = "";
			csv.writeRow(new String[]{emptyLine});
			reportExportStep(2);
			// A failed section leaves the rows already written in the CSV; the caller only sees
			// false.
			if (!exportSystemCategories(csv)) {
				throw new Exception("failed to export system categories");
			}
			csv.writeRow(new String[]{emptyLine});
			reportExportStep(3);
			if (!exportAppCategories(context, csv)) {
				throw new Exception("failed to export the list of app/category");
			}
			reportExportStep(4);
			csv.writeRow(new String[]{emptyLine});
			String[] row = new String[1];
			String time =
					DateUtils.formatDateTime(context,
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_YEAR
									| DateUtils.FORMAT_SHOW_WEEKDAY
									| DateUtils.FORMAT_SHOW_TIME);
			row[0] = String.format("Created by %s on %s",
					ObjectUtils.createDefault().getDisplayName(),
					time);
			csv.writeRow(row);
			return true;
		} catch (Throwable e) {
			logExportError(e);
			return false;
		}
	}
}
