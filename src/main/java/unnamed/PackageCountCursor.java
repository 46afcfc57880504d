/*
 * Single-row cursor with one integer column, num. It holds the size of PackageRegistry's
 * array_time list, read once at construction.
 */
package unnamed;

import android.database.Cursor;

import java.util.LinkedList;

public final class PackageCountCursor extends RowCursor {
	public final int count;


	public PackageCountCursor() {
		super();
		PackageRegistry reg;
		reg = PackageRegistry.getInstance();
		// The size is read while holding the registry's monitor. Later changes to the list are not
		// reflected in this cursor.
		synchronized (reg) {
			count = ((LinkedList) reg.array_time).size();
		}
	}


	@Override
	public String[] getColumnNames() {
		return new String[] { "num" };
	}

	@Override
	public int getCount() {
		return 1;
	}

	/**
	 * Every column index returns the same count, whether read as an int or a long.
	 */
	@Override
	public int getInt(int columnIndex) {
		return count;
	}

	@Override
	public long getLong(int columnIndex) {
		return count;
	}

	@Override
	public int getType(int columnIndex) {
		return Cursor.FIELD_TYPE_INTEGER;
	}

	@Override
	public boolean isNull(int columnIndex) {
		return false;
	}
}
