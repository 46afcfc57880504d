/*
 * Supplies one of three values for a ListFrg, chosen by switchingField: 0 builds a
 * LogViewModelFactory from the fragment's usage-log DAO, and 1 returns its log list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;

public final class UsageLogProvider implements CloseBlock {
    public final byte switchingField;
    public final ListFrg owner;

    public UsageLogProvider(ListFrg owner, byte switchingField) {
        this.switchingField = switchingField;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.switchingField) {
            case 0:
                result = new LogViewModelFactory(this.owner.getUsageLogDao(), (byte) 0);
                break;
            case 1:
                result = this.owner.getLogList();
                break;
            default:
                // Any other value reads the RecyclerView through the fragment's recyclerView
                // delegate with the first viewProperties entry and returns its adapter, cast to
                // UsageLogAdapter.
                result = (UsageLogAdapter) ((RecyclerView) this.owner.recyclerView.getValue(this.owner, ListFrg.viewProperties[0])).getAdapter();
        }

        return result;
    }
}
