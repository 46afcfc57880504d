/*
 * Compares old and new PseudoAppObj lists for DiffUtil: 穰 and 靋 return the two sizes, and 鷖
 * answers false for every pair of positions.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.List;

public final class AppDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public AppDiffCallback(List oldData, List newData) {
        this.oldList = oldData;
        this.newList = newData;
    }

    @Override
    public final int 穰() {
        return oldList.size();
    }

    @Override
    public final int 靋() {
        return newList.size();
    }

    @Override
    public final boolean న(int oldItemPosition, int newItemPosition) {
        // న treats two positions as the same item when DateSizeUtils.objectsEqual finds their
        // package names equal; elements that are not PseudoAppObj throw ClassCastException.
        Object equal = ((PseudoAppObj) oldList.get(oldItemPosition)).packageName;
        String str = ((PseudoAppObj) newList.get(newItemPosition)).packageName;
        return DateSizeUtils.objectsEqual(equal, str);
    }

    @Override
    public final boolean 鷖(int oldItemPosition, int newItemPosition) {
        return false;
    }
}
