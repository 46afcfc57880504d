/*
 * Compose calls that the app's merged lambda classes make in their compiled form while holding the
 * Composer themselves (plain Kotlin code cannot call a composable): MaterialTheme.typography,
 * MaterialTheme.colorScheme, Spacer(modifier) and the layout node updates of an inlined Column.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ThemeCalls {
    private ThemeCalls() {
    }

    public static Typography typography(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, 0);
    }

    public static ColorScheme colorScheme(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }

    /** Column's measure policy for the given arrangement and alignment (columnMeasurePolicy is composable). */
    public static androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy(
            androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** ComposeUiNode.Constructor (ComposeUiNode is internal to Kotlin callers). */
    public static kotlin.jvm.functions.Function0 nodeConstructor() {
        return androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
    }

    /** Updater.set(composer, value, setter) with one of NodeSetters' ComposeUiNode setters. */
    public static void setNode(Composer composer, NodeSetter setter, Object value) {
        ComposeBridge.set(composer, value, setter.setter);
    }

    /**
     * Updater.init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion), as the inlined Layout does after setting the
     * composite key hash: on insertion, the node gets the deactivated-node check.
     */
    public static void initDeactivatedNodeAssertion(Composer composer) {
        if (composer.getInserting()) {
            final kotlin.jvm.functions.Function1 block = androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            composer.apply(kotlin.Unit.INSTANCE, (node, unit) -> {
                block.invoke(node);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** rememberScrollState() (initial 0). */
    public static androidx.compose.foundation.ScrollState rememberScrollState(Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
