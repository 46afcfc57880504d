/*
 * The modifier ExportHelper.AnimatedVisibility adds after its enter/exit modifier: none (Modifier.Companion).
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ContentScope {
    public static final Modifier DEFAULT = Modifier.Companion;

    private ContentScope() {
    }
}
