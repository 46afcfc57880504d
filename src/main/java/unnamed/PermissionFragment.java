/*
 * Lists runtime permissions (by default every runtime permission of the manifest, PermissionRegistry)
 * with LocationPermissionAdapter: each row shows whether the permission is granted, and a click on a
 * row that is not asks for it (the adapter builds the IntentHandler and keeps it here as the pending
 * request). The request's answer comes back through onRequestPermissionsResult; the rows are
 * redrawn then and on every resume (a permission may have been changed in the system settings).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment implements ListUpdater {
    public static final PermissionCheck CHECK = PermissionCheck.INSTANCE;

    /** The listed permissions (PermissionItem). */
    public List permissions;
    /** Rationale texts for the requests: permission name -> description. */
    public MutableArrayMap extras;
    /** The request started from the last row click (null before the first). */
    public IntentHandler pendingRequest;
    /** A request's answer is being awaited. */
    public boolean requesting;
    private RecyclerView recyclerView;

    public PermissionFragment() {
        setPermissions(PermissionRegistry.items);
    }

    /** Sets the listed permissions and rebuilds the rationale texts from their descriptions. */
    @SuppressWarnings("unchecked")
    public void setPermissions(List items) {
        this.permissions = new ArrayList(items);
        MutableArrayMap labels = new MutableArrayMap();
        for (Object o : this.permissions) {
            PermissionItem item = (PermissionItem) o;
            labels.put(item.permission, item.description);
        }
        this.extras = labels;
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public Context getHostContext() {
        return requireContext();
    }

    /**
     * Called as each row binds: once the pending request has been answered (not requesting any
     * more) it is dropped, so the next click builds a fresh one.
     */
    public void refresh() {
        if (!this.requesting) {
            this.pendingRequest = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new LocationPermissionAdapter(this, context));
        this.recyclerView = list;
        return list;
    }

    @Override
    public void onDestroyView() {
        this.recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        redraw();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        this.requesting = false;
        redraw();
    }

    /** IntentHandler hands the denied permissions here: the rows show them as not granted. */
    @Override
    public void updateList(List list) {
        redraw();
    }

    /** IntentHandler hands the granted permissions here: the rows show them as granted. */
    @Override
    public void updateArrayList(ArrayList arrayList) {
        redraw();
    }

    private void redraw() {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
