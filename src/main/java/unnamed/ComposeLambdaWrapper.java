/*
 * Packs four different two-argument composable callbacks into one class. Each constructor stores
 * its arguments in the shared primary, secondary, tertiary and flag slots and records a kind from
 * 0 to 3. invoke then casts the slots back according to that kind, taking the Composer as its
 * first argument and an integer change mask as its second. Kinds 0 to 2 forward to a render
 * function with fixed change flags, while kind 3 draws an optional leading item and then the main
 * content, with colors picked from the enabled state.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import com.lorsaza.gphone.base.widget.blNoLeakWebView;

public final class ComposeLambdaWrapper implements BinaryInvoker {
    /**
     * Set only by the constructor that chose the slot layout; invoke depends on it to cast each
     * slot to the right type.
     */
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public final boolean flag;
    public final Object tertiary;

    /**
     * Kind 0: primary holds the first CloseBlock, tertiary the second and secondary the step; the
     * changed argument is not stored.
     */
    public ComposeLambdaWrapper(boolean flag, CloseBlock first, CloseBlock second, Modifier step, int changed) {
        this.kind = 0;
        this.flag = flag;
        this.primary = first;
        this.tertiary = second;
        this.secondary = step;
    }

    public ComposeLambdaWrapper(blNoLeakWebView webView, Modifier step, boolean flag, String text, int changed) {
        this.kind = 1;
        this.primary = webView;
        this.secondary = step;
        this.flag = flag;
        this.tertiary = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object primary = this.primary;
        Object result;
        switch (kind) {
            case 0: {
                CloseBlock first = (CloseBlock)primary;
                CloseBlock second = (CloseBlock)tertiary;
                Modifier step = (Modifier)secondary;
                Composer composer = (Composer)obj;
                ((Number)obj2).intValue();
                // Kinds 0 to 2 read the incoming mask but discard it and pass Hashing.updateFlags
                // of a fixed value instead: 7 here, 1 in the other two.
                int changed = Hashing.updateFlags(7);
                UriHandler.render(this.flag, first, second, step, composer, changed);
                result = unit;
                break;
            }
            case 1: {
                blNoLeakWebView webView = (blNoLeakWebView)primary;
                Modifier step = (Modifier)secondary;
                String text = (String)tertiary;
                Composer composer = (Composer)obj;
                ((Number)obj2).intValue();
                int changed = Hashing.updateFlags(1);
                WebViewScreen.render(webView, step, this.flag, text, composer, changed);
                result = unit;
                break;
            }
            case 2: {
                FilterOption option = (FilterOption)primary;
                GlanceModifierChain filter = (GlanceModifierChain)tertiary;
                Function1 onChange = (Function1)secondary;
                Composer composer = (Composer)obj;
                ((Number)obj2).intValue();
                int changed = Hashing.updateFlags(1);
                // The boolean slot goes back to the 0 or 1 int it was built from, so any non-zero
                // int given to the constructor arrives here as 1.
                CountFormatter.render(option, filter, this.flag ? 1 : 0, onChange, composer, changed);
                result = unit;
                break;
            }
            default: {
                BinaryInvoker leading = (BinaryInvoker)primary;
                ItemColors colors = (ItemColors)tertiary;
                ComposableContent content = (ComposableContent)secondary;
                Composer composer = (Composer)obj;
                // Bit 0 of the mask, plus whether its low two bits differ from 2, decide through
                // shouldExecute whether the body runs or the group is skipped.
                int changed = ((Number)obj2).intValue();
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    boolean enabled = this.flag;
                    // Both branches open and close a group, each with its own key, so the group
                    // structure is kept whether or not a leading item exists.
                    if (leading != null) {
                        composer.startGroup(-864613344);
                        Codec local = FallbackApiHolder.FALLBACK_API;
                        // The enabled state picks the normal or the disabled primary color, which
                        // is provided to the leading item through the fallback codec.
                        long color = enabled ? colors.primaryColor : colors.primaryDisabledColor;
                        WidgetUtils.composeItem(local.provide(new ColorConstants(color)),
                                MiscUtils.getOrCreateState(1241781204, true, new ComposableLambdaImpl3(leading, (byte)4), composer),
                                composer, 56);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-864297175);
                        composer.endGroup(false);
                    }

                    Codec local = FallbackApiHolder.FALLBACK_API;
                    // Content is composed after the leading item, using the secondary color pair;
                    // ContentWrapper also receives leading, which may be null here.
                    long color = enabled ? colors.secondaryColor : colors.secondaryDisabledColor;
                    WidgetUtils.composeItem(local.provide(new ColorConstants(color)),
                            MiscUtils.getOrCreateState(-893579015, true, new ContentWrapper(leading, content), composer),
                            composer, 56);
                    composer.startGroup(-863079991);
                    composer.endGroup(false);
                }

                result = unit;
            }
        }

        return result;
    }

    /**
     * Kind 3: leading may be null, in which case only the content is drawn.
     */
    public ComposeLambdaWrapper(BinaryInvoker leading, ItemColors colors, boolean flag, ComposableContent content) {
        this.kind = 3;
        this.primary = leading;
        this.tertiary = colors;
        this.flag = flag;
        this.secondary = content;
    }

    /**
     * Kind 2: flag arrives as an int and is stored as true for any non-zero value.
     */
    public ComposeLambdaWrapper(FilterOption option, GlanceModifierChain filter, int flag, Function1 onChange, int changed) {
        this.kind = 2;
        this.primary = option;
        this.tertiary = filter;
        this.flag = flag != 0;
        this.secondary = onChange;
    }
}
