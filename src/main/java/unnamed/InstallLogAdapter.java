/*
 * Backs a sticky-header grid of install log rows read from a cursor, grouping them by time in view
 * mode 1 and by app in any other mode. getSectionTitle and getHeaderView read the row at a
 * position and write its time or app fields into the shared record before using them, so the
 * record holds whatever row was read last. getHeaderView reuses header views by a type tag.
 * getHeaderId maps a global position to its section through the per-section counts and ids kept in
 * contextValues.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class InstallLogAdapter extends InstallLogCursorAdapter implements
		StickyGridHeadersSimpleAdapter {
	/** Set by InstallLogFragment.createAdapter. */
	public GregorianCalendar calendar;

	/** View tag of a section header: type 0 time header, 1 app header. */
	public static final class HeaderHolder {
		public int type;
		public TextView title;
		public ImageView icon;
	}

	public InstallLogAdapter(AppCompatActivity context) {
		super(context);
	}

	/*
	 * contextValues is used to find the section of an object from ListView's global position 
	 */
	public ContextValues contextValues;

	/*
     * StickyGridHeadersSimpleAdapter
     */
    public String getSectionTitle(int pos) {
        final Calendar calendar = this.calendar;
		final InstallRecord cr = record;
        final int viewMode = this.viewMode;
        // view mode 1 groups the log by time, any other mode by app
        if (viewMode == 1) {
            final Cursor cursor = (Cursor) getItem(pos);
            if (cursor != null) {
                cr.updateTime = cursor.getLong(5);
                calendar.setTimeInMillis(cr.updateTime);
                return Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            }
            else {
                MultiFunctionAdapter.throwIllegalState("couldn't move cursor to position " + pos);
                return null;
            }
        }
        final Cursor cursor = (Cursor) getItem(pos);
        if (cursor != null) {
            cr.appName = cursor.getString(7);
            cr.packageName = cursor.getString(6);
            if (cr.appName != null && cr.appName.length() != 0) {
                return cr.appName.substring(0, 1).toUpperCase(Locale.getDefault());
            }
            else {
                return " ";
            }
        }
        else {
            MultiFunctionAdapter.throwIllegalState("couldn't move cursor to position " + pos);
            return null;
        }
    }

    /*
     * StickyGridHeadersSimpleAdapter
     */
    @Override
    public View getHeaderView(int pos, View cv, ViewGroup parent) {
        final Context context = parent.getContext();
        final int viewMode = this.viewMode;
        HeaderHolder hh = null;
        if (cv != null) {
            hh = (HeaderHolder) cv.getTag();
            // Time headers are tagged type 0 and app headers type 1. A reused view whose tag
            // doesn't match the current mode is dropped, so the other layout is inflated rather
            // than filled with the wrong fields.
            final int type = viewMode == 1 ? 0 : 1;
            if (hh.type != type) {
                cv = null;
            }
        }
		if (cv == null) {
			int resId = viewMode == 1 ? R.layout.install_log_time_header : R.layout.install_log_app_header;
			cv = inflater.inflate(resId, parent, false);
			hh = new HeaderHolder();
			hh.type = viewMode != 1 ? 1 : 0;
			hh.title = (TextView) cv.findViewById(R.id.title);
			hh.icon = (ImageView) cv.findViewById(R.id.icon);
			cv.setTag(hh);
		}

        final InstallRecord currentRecord = this.record;
        if (viewMode == 1) {
            final Cursor cursor = (Cursor) getItem(pos);
            if (cursor != null) {
                currentRecord.updateTime = cursor.getLong(5);
                final CharSequence title = DateFormats.formatDateTime(context, currentRecord.updateTime, true);
	            final TextView hhtitle = hh.title;
	            final String title_str = title.toString().toUpperCase(Locale.getDefault());
	            hhtitle.setText(title_str);
            } else {
                MultiFunctionAdapter.throwIllegalState("couldn't move cursor to position " + pos);
                return null;
            }
        } else {
            final Cursor cursor = (Cursor) getItem(pos);
            if (cursor != null) {
                currentRecord.appName = cursor.getString(7);
                currentRecord.packageName = cursor.getString(6);
                // The icon is loaded by the package name of the object that getPseudoApp returns
                // for this row's package and name.
                final PseudoAppObj appIconInfo = getPseudoApp(currentRecord.packageName, currentRecord.appName);
	            final String iconKey = appIconInfo.packageName;
	            final ImageView hhicon = hh.icon;
	            final PackageManager pm = packageManager;
	            iconLoader.loadIcon(iconKey, hhicon, pm);
                hh.title.setText(currentRecord.appName);
            } else {
                MultiFunctionAdapter.throwIllegalState("couldn't move cursor to position " + pos);
                return null;
            }
        }
        return cv;
    }

    /*
     * StickyGridHeadersSimpleAdapter
     */
    @Override
    public long getHeaderId(int pos) {
        // Subtracts each section's row count from the position until it goes negative; the section
        // where that happens holds the row. With counts 3 and 2, position 4 becomes 1 after the
        // first count and -1 after the second, so it falls in section 1.
        int actualPos;
        int itemCount;
        final ContextValues cvs = contextValues;
        if (cvs != null) {
            actualPos = pos;
            itemCount = -1;
            final SparseIntArray sparseInts = cvs.intValues;
            final int size = sparseInts.size();
            int i = 0;
            do {
                if (i >= size) {
                	break;
                }
                actualPos -= sparseInts.valueAt(i);
                if (actualPos < 0) {
	                itemCount = i;
                	break;
	            }
                ++i;
            } while (true);
        } else {
            itemCount = -1;
        }
        // A null contextValues, or a position past the last section, leaves the index at -1, and
        // both give header id 0.
        if (itemCount < 0) {
            return 0;
        }
	    // objectValues is read at the same index as intValues, so both must list the sections in
	    // the same order. A missing id also maps to 0.
	    final Long id = (Long) contextValues.objectValues.valueAt(itemCount);
	    if (id == null) {
            return 0;
        }
        return id;
    }
}
