/*
 * Shared empty values the copied library code reads as class constants: EMPTY_LIST is Kotlin's empty
 * list (the copies' `emptyList()`), EMPTY the same list (SettingsSearch, PointerInputChange). Other
 * constants of this name (NO_DEPENDENCIES, DEFAULT) belong to other roles and are not written. Files
 * that mean Compose's FontWeight import androidx.compose.ui.text.font.FontWeight.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FontWeight {
    public static final List EMPTY_LIST = CollectionsKt.emptyList();
    public static final List EMPTY = EMPTY_LIST;

    private FontWeight() {
    }
}
