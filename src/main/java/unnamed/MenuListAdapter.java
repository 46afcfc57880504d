/*
 * A ListAdapter extended with sections: a header count and flag, a title and type for each section
 * index, and a second getView variant.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface MenuListAdapter extends ListAdapter {

    int getHeaderCount();

    String getTitle(int sectionIndex);

    int getSectionType(int sectionIndex);

    boolean hasHeader();

    View getSectionHeaderView(int position, View convertView, ViewGroup parent);
}
