/*
 * Item-click listener whose handler expects the clicked AdapterView to be a GridView; any other
 * type fails the cast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public final class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        GridView gridview = (GridView) adapterview;
    }

}
