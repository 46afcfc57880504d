/*
 * A TextButton label of a dialog's button row (ResourcesContentLambda): even tags (0, 2, 4) the
 * dismiss label (Cancel), odd tags (1, 3, 5) the confirm label (OK), read from the captured
 * resources.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ResourceBlock implements Function3<Object, Object, Object, Unit> {
    public final Resources resources;
    public final byte tag;

    public ResourceBlock(Resources resources, byte tag) {
        this.resources = resources;
        this.tag = tag;
    }

    @Override
    public Unit invoke(Object rowScope, Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Number) flagsObj).intValue();
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            ComposeBridge.Text(resources.getString(tag % 2 == 0 ? android.R.string.cancel : android.R.string.ok), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
