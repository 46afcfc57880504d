/*
 * A single list click listener shared by two targets, chosen by type: 0 forwards the clicked
 * position to a ListItemHandler, and any other value treats target as a MySelectDirWnd and passes
 * the clicked file to its onDirSelected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;

import java.io.File;

public final class OnItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object target;

    /**
     * target must match type, or the cast in onItemClick throws ClassCastException.
     */
    public OnItemClickDispatcher(int type, Object output) {
        this.type = type;
        this.target = output;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ListItemHandler handler = (ListItemHandler) obj;
                ListView listView = (ListView) adapterView;
                handler.onItemSelected(index);
                return;
            default:
                MySelectDirWnd mySelectDirWnd = (MySelectDirWnd) obj;
                int requestCode = MySelectDirWnd.REQUEST_CODE;
                File[] fileArr = mySelectDirWnd.currentFiles;
                // Clicks outside currentFiles are ignored; for example, index 5 with three files
                // does nothing, as does any click while currentFiles is null.
                if (fileArr != null && index >= 0 && index < fileArr.length) {
                    mySelectDirWnd.onDirSelected(fileArr[index]);
                }
                return;
        }
    }
}
