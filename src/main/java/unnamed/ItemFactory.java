/*
 * The composition local through which UiUtils.renderInputRow hands its EventPublisher to the page content:
 * create(publisher) is the provided value (LocalEventPublisher provides publisher). No default: reading it outside
 * the page gives null.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

public final class ItemFactory {
    public static final ItemFactory INSTANCE = new ItemFactory();

    public final ProvidableCompositionLocal local = CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private ItemFactory() {
    }

    public ProvidedValue create(EventPublisher publisher) {
        return local.provides(publisher);
    }
}
