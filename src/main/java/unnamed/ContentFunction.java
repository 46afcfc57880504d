package unnamed;

import androidx.compose.ui.Modifier;
/**
 * Captures every argument of one ContentRenderer.render call, including four packed constraint
 * longs, header, body and footer content, two fonts, a close block, a list spec, a weight and a
 * size provider. Calling invoke replays the call with the composer passed as its first argument.
 * Nothing is recomputed between construction and invoke, so each invoke renders with the captured
 * values.
 */
public final class ContentFunction
        implements BinaryInvoker {
    public final Modifier context;
    public final gad arrangement;
    public final long constraintsA;
    public final long constraintsB;
    public final long constraintsC;
    public final long constraintsD;
    public final ComposableContent headerContent;
    public final m10 leftFont;
    public final m10 rightFont;
    public final CloseBlock closeBlock;
    public final ListSpec listSpec;
    public final ComposableContent bodyContent;
    public final ComposableContent footerContent;
    public final float weight;
    public final SizeProvider sizeProvider;
    public final int changedA;
    public final int changedB;


    @Override
    public final Object invoke(Object first, Object second) {
        Object obj = first;
        // The arguments go in the same order they were captured. changedA has its lowest bit
        // forced on before mixing, while changedB is mixed as it is; the second invoke argument is
        // not used.
        ContentRenderer.render(
                context,
                arrangement,
                constraintsA, constraintsB, constraintsC, constraintsD,
                headerContent,
                leftFont, rightFont,
                closeBlock,
                listSpec,
                bodyContent, footerContent,
                weight, sizeProvider,
                (hxl) obj, Hashing.mix(changedA | 1), Hashing.mix(changedB));
        // Returns the shared kc0 value rather than anything from the render.
        return kc0.鷫;
    }


    /**
     * Stores each argument unchanged; the four longs stay in the order j, j2, j3, j4.
     */
    public ContentFunction(Modifier chainableStep, gad arrangement, long j, long j2, long j3, long j4, ComposableContent header, m10 fontFamily, m10 fontFamily2, CloseBlock onClose, ListSpec listSpec, ComposableContent body, ComposableContent footer, float f, SizeProvider sizeProvider, int i, int i2) {
        this.context = chainableStep;
        this.arrangement = arrangement;
        this.constraintsA = j;
        this.constraintsB = j2;
        this.constraintsC = j3;
        this.constraintsD = j4;
        this.headerContent = header;
        this.leftFont = fontFamily;
        this.rightFont = fontFamily2;
        this.closeBlock = onClose;
        this.listSpec = listSpec;
        this.bodyContent = body;
        this.footerContent = footer;
        this.weight = f;
        this.sizeProvider = sizeProvider;
        this.changedA = i;
        this.changedB = i2;
    }
}
