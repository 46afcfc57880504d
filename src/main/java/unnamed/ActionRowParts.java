/*
 * The action row of DashboardUtils.AppFunctionList (which has no caller): its model and its content blocks.
 * ActionItem (placement ALWAYS / IF_ROOM / NEVER, like a menu item's showAsAction; icon; label), TextAction (a
 * labelled action; compact mode shows the first one), ActionSeparator (a divider in the row, a line in the menu);
 * the blocks the row hands to TooltipBox / IconButton / DropdownMenu (merged lambdas: the kind picks the body), the
 * item click and the restarter that recomposes the row with the same arguments. DashboardUtils imports these by
 * `import unnamed.ActionRowParts.*`.
 */
package unnamed;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionRowParts {
    private ActionRowParts() {
    }

    /** Where an action goes: always in the row, in the row while there is room, always in the overflow menu. */
    public enum Placement {
        ALWAYS, IF_ROOM, NEVER
    }

    /** One entry of the row. */
    public static class ActionItem {
        public final Placement placement;
        public final ImageVector icon;
        public final String label;

        public ActionItem(Placement placement, ImageVector icon, String label) {
            this.placement = placement;
            this.icon = icon;
            this.label = label;
        }

        public Placement placement() {
            return placement;
        }

        public ImageVector icon() {
            return icon;
        }
    }

    /** An action shown by its text (no icon). */
    public static final class TextAction extends ActionItem {
        public final String text;

        public TextAction(Placement placement, String text) {
            super(placement, null, text);
            this.text = text;
        }
    }

    /** A divider between groups of actions. */
    public static final class ActionSeparator extends ActionItem {
        public ActionSeparator(Placement placement) {
            super(placement, null, null);
        }
    }

    /** An icon button with the given content (material3 IconButton, every other parameter at its default). */
    static void iconButton(Function0 onClick, Function2 content, Composer composer) {
        IconButtonKt.IconButton(onClick, null, false, null, null, null, content, composer, 0, 62);
    }

    /** The overflow ("more options") icon: appcompat's overflow drawable, tinted like the row's icons. */
    static final Function2 OVERFLOW_ICON = (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion,
                androidx.appcompat.R.drawable.abc_ic_menu_overflow_material, composer, 0);
        String description = StringResources_androidKt.stringResource(
                androidx.appcompat.R.string.abc_action_menu_overflow_description, composer, 0);
        ComposeBridge.Icon(icon, description, Modifier.Companion, ComposeBridge.colorOnSurfaceVariant(composer, 0), composer, 0);
        return Unit.INSTANCE;
    };

    /** An item's content: kind 0 its label (icon-less button), 1 its tooltip (the label), 2 its icon. */
    public static final class ActionContent extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Composer, Integer, Unit>,
            Function3<TooltipScope, Composer, Integer, Unit> {
        private final ActionItem item;
        private final byte kind;

        public ActionContent(ActionItem item, byte kind) {
            super(kind == 1 ? 3 : 2); // its arity, as Kotlin's casts (ComposableLambdaImpl's block) check it
            this.item = item;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            if (kind == 2) {
                ComposeBridge.Icon(item.icon, item.label, Modifier.Companion, ComposeBridge.colorOnSurfaceVariant(composer, 0),
                        composer, 0);
            } else {
                ComposeBridge.Text(item.label == null ? "" : item.label, composer, 0);
            }
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(TooltipScope scope, Composer composer, Integer changed) {
            ComposeBridge.PlainTooltip(scope, item.label == null ? "" : item.label, composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** The compact row's tooltip (kind 1): the first TextAction's text. */
    public static final class TextActionContent implements Function3<TooltipScope, Composer, Integer, Unit> {
        private final TextAction action;
        private final byte kind;

        public TextActionContent(TextAction action, byte kind) {
            this.action = action;
            this.kind = kind;
        }

        @Override
        public Unit invoke(TooltipScope scope, Composer composer, Integer changed) {
            ComposeBridge.PlainTooltip(scope, action == null || action.text == null ? "" : action.text, composer, 0);
            return Unit.INSTANCE;
        }
    }

    /**
     * The compact row's anchor (kind 3): an icon button running onPrimaryClick. Its own icon is not in the tree; the
     * overflow icon stands in.
     */
    public static final class ClickContent implements Function2<Composer, Integer, Unit> {
        private final Function0 onClick;
        private final byte kind;

        public ClickContent(Function0 onClick, byte kind) {
            this.onClick = onClick;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            iconButton(onClick, OVERFLOW_ICON, composer);
            return Unit.INSTANCE;
        }
    }

    /** A visible item with an icon (kind 2): an icon button running the item's click, showing the icon. */
    public static final class IconButtonContent implements Function2<Composer, Integer, Unit> {
        private final Function0 onClick;
        private final ImageVector icon;
        private final ActionItem item;
        private final byte kind;

        public IconButtonContent(Function0 onClick, ImageVector icon, ActionItem item, byte kind) {
            this.onClick = onClick;
            this.icon = icon;
            this.item = item;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            iconButton(onClick, new ActionContent(item, (byte) 2), composer);
            return Unit.INSTANCE;
        }
    }

    /** The overflow button: kind 0 its tooltip ("More options"), kind 1 the icon button that opens the menu. */
    public static final class OverflowAnchor extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Composer, Integer, Unit>,
            Function3<TooltipScope, Composer, Integer, Unit> {
        private final MutableState expanded;
        private final byte kind;

        public OverflowAnchor(MutableState expanded, byte kind) {
            super(kind == 0 ? 3 : 2); // its arity (kind 0 the tooltip), as Kotlin's casts check it
            this.expanded = expanded;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            iconButton(new StateToggle(expanded, (byte) 21), OVERFLOW_ICON, composer);
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(TooltipScope scope, Composer composer, Integer changed) {
            ComposeBridge.PlainTooltip(scope, StringResources_androidKt.stringResource(
                    androidx.appcompat.R.string.abc_action_menu_overflow_description, composer, 0), composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** The overflow button's tooltip content. */
    public static final class OverflowTooltip {
        public static final OverflowAnchor CONTENT = new OverflowAnchor(null, (byte) 0);

        private OverflowTooltip() {
        }
    }

    /** The click of one item (kind 13): hands the item to onItemClick. */
    public static final class ItemClick implements Function0<Unit> {
        private final ActionItem item;
        private final Function1 onItemClick;
        private final byte kind;

        public ItemClick(ActionItem item, Function1 onItemClick, byte kind) {
            this.item = item;
            this.onItemClick = onItemClick;
            this.kind = kind;
        }

        @Override
        public Unit invoke() {
            onItemClick.invoke(item);
            return Unit.INSTANCE;
        }
    }

    /** The overflow menu's items: a line per separator, a menu item per action (closes the menu, then clicks it). */
    public static final class OverflowMenuItems implements Function3<Object, Composer, Integer, Unit> {
        private final List items;
        private final Function1 onItemClick;
        private final MutableState expanded;

        public OverflowMenuItems(List items, Function1 onItemClick, MutableState expanded) {
            this.items = items;
            this.onItemClick = onItemClick;
            this.expanded = expanded;
        }

        @Override
        public Unit invoke(Object columnScope, Composer composer, Integer changed) {
            for (Object entry : items) {
                ActionItem item = (ActionItem) entry;
                if (item instanceof ActionSeparator) {
                    ComposeBridge.HorizontalDivider(Modifier.Companion, composer, 0);
                    continue;
                }
                Function0<Unit> onClick = () -> {
                    expanded.setValue(Boolean.FALSE);
                    onItemClick.invoke(item);
                    return Unit.INSTANCE;
                };
                androidx.compose.material3.AndroidMenu_androidKt.DropdownMenuItem(new ActionContent(item, (byte) 0), onClick,
                        null, item.icon == null ? null : new ActionContent(item, (byte) 2), null, false, null, null, null,
                        composer, 0, 500);
            }
            return Unit.INSTANCE;
        }
    }

    /** Recomposes the row with the arguments it was composed with (kinds 0/1/2: the three exits of the method). */
    public static final class ActionRowRestarter implements Function2<Composer, Integer, Unit> {
        private final List list;
        private final int maxVisible;
        private final Modifier modifier;
        private final boolean compact;
        private final Function1 onItemClick;
        private final Function0 onPrimaryClick;
        private final int changed;
        private final byte kind;

        public ActionRowRestarter(List list, int maxVisible, Modifier modifier, boolean compact, Function1 onItemClick,
                Function0 onPrimaryClick, int changed, byte kind) {
            this.list = list;
            this.maxVisible = maxVisible;
            this.modifier = modifier;
            this.compact = compact;
            this.onItemClick = onItemClick;
            this.onPrimaryClick = onPrimaryClick;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            DashboardUtils.AppFunctionList(list, maxVisible, modifier, compact, onItemClick, onPrimaryClick, composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
    }
}
