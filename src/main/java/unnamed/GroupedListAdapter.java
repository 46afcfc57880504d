package unnamed;

import android.database.StaleDataException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.MutableLongObjectMap;

import java.util.ArrayList;

// Section-aware list adapter: groups items that share a key into sections.
public final class GroupedListAdapter extends BaseAdapter implements SectionedAdapter {

    // Adapter backing this one
    public final ListSource mWrapped;

    // Sections (first position + count)
    public SectionInfo[] mSections;

    // Title of each section
    public ArrayList<String> mSectionTitles;

    /**
     * The observer is registered before the sections are built for the first time.
     */
    public GroupedListAdapter(ListSource adapter) {
        mWrapped = adapter;
        adapter.registerDataSetObserver(new GroupedDataObserver(3, this));
        mSections = buildSections(adapter);
    }

    @Override
    public final boolean isGrouped() {
        return true;
    }

    @Override
    public final int getSectionCount() {
        return mSections.length;
    }

    @Override
    public final int getHeaderId(int position) {
        // number of items in the section
        return mSections[position].count;
    }

    @Override
    public final String getSectionTitle(int position) {
        return mSectionTitles.get(position);
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        int firstPos = mSections[position].firstPosition;
        // get the view for the first item, used as the section header
        return mWrapped.getItemView(firstPos, convertView, parent);
    }

    /**
     * Items with the same key join one section even when they are not adjacent. The section keeps
     * the position and title of the key's first item, and count includes every item with that key.
     * An empty source gives an empty array.
     */
    public final SectionInfo[] buildSections(ListSource adapter) {
        // map item key to its section (position, count)
        MutableLongObjectMap<SectionInfo> appIdToSection = new MutableLongObjectMap<SectionInfo>();
        ArrayList<SectionInfo> sections = new ArrayList<SectionInfo>();
        // Replaced on every build. Titles stay index-aligned with the returned sections.
        mSectionTitles = new ArrayList<String>(32);

        // single pass over all items: detect section boundaries
        for (int pos = 0, count = adapter.getCount(); pos < count; pos++) {
            long sectionKey = adapter.getItemKey(pos);
            SectionInfo sectionInfo = appIdToSection.get(sectionKey);
            if (sectionInfo == null) {
                // first item of a new section
                sectionInfo = new SectionInfo(pos);
                sections.add(sectionInfo);
                mSectionTitles.add(adapter.getItemTitle(pos));
            }
            sectionInfo.count++;
            appIdToSection.put(sectionKey, sectionInfo);
        }

        // materialize into array
        SectionInfo[] ret = new SectionInfo[sections.size()];
        sections.toArray(ret);
        return ret;
    }

    // Delegation methods: forward to wrapped adapter
    @Override
    public final Object getItem(int position) {
        return mWrapped.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        try {
            return mWrapped.getItemId(position);
        }
        catch (StaleDataException e) {
            // cursor was closed or is invalid, ignore stale data
        }
        // Returns 0 when the wrapped data is stale.
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return mWrapped.getViewTypeCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return mWrapped.getItemViewType(position);
    }

    @Override
    public final boolean isEnabled(int position) {
        return mWrapped.isEnabled(position);
    }

    @Override
    public final boolean hasStableIds() {
        return mWrapped.hasStableIds();
    }

    @Override
    public final int getCount() {
        return mWrapped.getCount();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The wrapped source must be a BaseCursorAdapter, or this cast throws ClassCastException.
        return ((BaseCursorAdapter)mWrapped).getView(position, convertView, parent);
    }
}
