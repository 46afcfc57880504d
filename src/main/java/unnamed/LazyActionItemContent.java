/*
 * Renders the list entry at a given index as a clickable box. The lazy list calls invoke with the
 * item scope, the index, the composer and change flags. The string at that index becomes an Action
 * through actionFactory and a bold-text content lambda keyed by itemId, and both go to
 * actionButton.ClickableBox with the fixed item size.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.action.Action;
import androidx.glance.appwidget.lazy.LazyItemScope;

import java.util.ArrayList;

/**
 * Renders one item of a lazy list.
 */
public final class LazyActionItemContent implements QuadFunction {

    /**
     * Labels read by list position; each label is also the input to actionFactory.
     */
    public final ArrayList actionNames;
    public final FindAppsWidget actionButton;
    public final float itemWidth;
    public final float itemHeight;
    public final long itemId;
    public final UnaryFunction actionFactory;

    public LazyActionItemContent(ArrayList actionNames,
                                 FindAppsWidget actionButton,
                                 float itemWidth,
                                 float itemHeight,
                                 UnaryFunction actionFactory,
                                 long itemId) {
        this.actionNames = actionNames;
        this.actionButton = actionButton;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.actionFactory = actionFactory;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object obj, Object index, Object obj2, Object obj3) {
        LazyItemScope scope = (LazyItemScope) obj;
        int idx = ((Number) index).intValue();
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        int dirty = changed;
        // If the caller left bits 6 unset, the composer is asked about the scope (న or 靋, chosen
        // by bit 8), and 4 is recorded for a change or 2 for none.
        if ((changed & 6) == 0) {
            dirty |= ((changed & 8) == 0 ? ((GapComposer) composer).న(scope) : ((GapComposer) composer).靋(scope)) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            // The index uses bits 0x30 in the same way: 32 when 驤 reports a change, 16 otherwise.
            dirty |= ((GapComposer) composer).驤(idx) ? 32 : 16;
        }
        // The mask gives 146 only when scope and index are unchanged, bit 0x80 came in set and bit
        // 1 is clear. For example, changed 0x80 with nothing changed gives dirty 0x92. With
        // changed 0, dirty is at most 0x36, so the entry is always emitted.
        if ((dirty & 0x93) != 146 || !((GapComposer) composer).灒()) {
            // idx must be below actionNames.size().
            String item = (String) this.actionNames.get(idx);
            GapComposer composer2 = (GapComposer) composer;
            composer2.イ(1170273774);
            Action action = (Action) this.actionFactory.invoke(item);
            ComposableLambdaImpl content = ComposableLambdaKt.孌(1875574531, new BoldTextComposable(item, this.itemId), composer2);
            this.actionButton.ClickableBox(this.itemWidth, this.itemHeight, action, content, composer2, 35840);
            composer2.灚(false);
        } else {
            ((GapComposer) composer).ك();
        }
        return UnitResult.INSTANCE;
    }
}
