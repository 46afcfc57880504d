/*
 * Builds a list on first use (the initializer of a LazyHolder); the kind names the list. Kind 3,
 * WidgetCategoryConfWnd's category spinner: the uncategorized entry (-1, always free) and the system
 * app categories (ApplicationInfo.CATEGORY_GAME = 0 .. CATEGORY_PRODUCTIVITY = 7, and accessibility
 * from API 31), each with its system title.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListFactory implements Function0<Object> {
    public final byte kind;

    public ListFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 3) {
            throw new IllegalStateException("ListFactory kind " + kind);
        }
        Context context = BaseApplication.getInstance();
        int last = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 8 : 7;
        List<AppCategory> list = new ArrayList<>(last + 2);
        list.add(new AppCategory(-1, AppCategory.defaultName(context, -1)));
        for (int id = 0; id <= last; id++) {
            list.add(new AppCategory(id, AppCategory.defaultName(context, id)));
        }
        return list;
    }
}
