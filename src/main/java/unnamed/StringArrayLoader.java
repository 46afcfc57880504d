/*
 * Reads two string-array resources, chosen by the stored ids, from the target's Resources and
 * stores them as its titles and subtitles lists.
 */
package unnamed;

import android.content.res.Resources;

import java.util.List;

public final class StringArrayLoader implements Function1 {
    public final int categoryRes;
    public final int summaryRes;

    public StringArrayLoader(int categoryRes, int summaryRes) {
        this.categoryRes = categoryRes;
        this.summaryRes = summaryRes;
    }

    @Override
    public final Object invoke(Object arg) {
        ArrayTarget arrayTarget = (ArrayTarget) arg;
        Resources resources = arrayTarget.resources;
        // Both lists are built before either field is written, so a failed lookup leaves the
        // target's old lists untouched.
        List list = ArrayUtils2.toList(resources.getStringArray(this.categoryRes));
        List list2 = ArrayUtils2.toList(resources.getStringArray(this.summaryRes));
        arrayTarget.titles = list;
        arrayTarget.subtitles = list2;
        return Unit.INSTANCE;
    }
}
