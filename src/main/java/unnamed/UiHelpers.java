/*
 * Static UI helpers that share no state with each other: a cached app-icon loader, a
 * least-squares polynomial fit built on dot, and a bit-mask test. loadAppIcon keeps icons in
 * NoIconBitmapCache's shared Drawable cache and locks on it. solveLeastSquares calls dot for every
 * projection, norm and right-hand side. (This class also held copies of library internals that no
 * code called and that read private library state: Compose's VelocityTracker sample feed,
 * ConstraintLayout's Optimizer.checkMatchParent and a Compose node-emitting group; they are not
 * kept - the libraries run their own.)
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.core.widgets.WidgetContainer;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintAnchorAccess;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.LinearSystem;
import kotlin.jvm.functions.Function0;
import java.util.Collection;
import java.util.List;
import androidx.compose.runtime.Composer;


public abstract class UiHelpers {
    public static final boolean[] cacheBuffer = new boolean[3];

    /**
     * Feeds one pointer change into the PointerVelocityTracker held by taggedValue. A press start resets
     * both springs' samples and counts. A change that is not down adds its historical points, then
     * its own point. A down change arriving more than 40 ms after the previous one resets the
     * springs again. lastSampleTime always ends equal to this change's uptime, so the next call
     * measures its gap from here.
     */
    public static final void addPointerInputChange(TaggedValue2 taggedValue, PointerInputChange change) {
        PointerVelocityTracker state = (PointerVelocityTracker) taggedValue.value;
        SpringAnimator verticalSpring = state.springX;
        SpringAnimator horizontalSpring = state.springY;

        boolean isStartOfGesture = ReceiverCoroutineLauncher.isPressStart(change);
        long eventTime = change.uptimeMillis;

        if (isStartOfGesture) {
            ArrayUtils2.fill(null, horizontalSpring.samples);
            horizontalSpring.sampleCount = 0;

            ArrayUtils2.fill(null, verticalSpring.samples);
            verticalSpring.sampleCount = 0;

            state.lastSampleTime = 0L;
        }

        if (!ReceiverCoroutineLauncher.isDown(change)) {
            List historicalChanges = change.getHistorical();
            // Historical points are added in list order before the current point, so the current
            // point is always the last sample added.
            for (int i = 0, size = ((Collection) historicalChanges).size(); i < size; i++) {
                HistoricalChange event = (HistoricalChange) historicalChanges.get(i);
                state.addSample(event.timestamp, FloatEqualityUtils.orDefault(event.pitch, 0L));
            }
            state.addSample(eventTime, FloatEqualityUtils.orDefault(change.eventTimeMillis, 0L));
        }

        boolean isDown = ReceiverCoroutineLauncher.isDown(change);
        // Example: last sample at 1000 ms and this change at 1050 ms gives a gap of 50 > 40, so
        // the springs reset; at 1030 ms the gap is 30 and they are kept.
        if (isDown && (eventTime - state.lastSampleTime) > 40L) {
            ArrayUtils2.fill(null, horizontalSpring.samples);
            horizontalSpring.sampleCount = 0;

            ArrayUtils2.fill(null, verticalSpring.samples);
            verticalSpring.sampleCount = 0;

            state.lastSampleTime = 0L;
        }

        state.lastSampleTime = eventTime;
    }

    /** The unit after a count of times (HighPhoneCheckCountPref's value: "30 times"). */
    public static String getTimesLabel(Context context) {
        return context.getString(com.lorsaza.gphone.uninstaller.R.string.times_label);
    }

    /**
     * Returns null for a null package name. Otherwise it looks the icon up in the shared cache
     * and, on a miss, loads it through the application context's PackageManager. Lookup and load
     * both run while holding the cache's monitor, so concurrent callers wait for each other.
     */
    public static Drawable loadAppIcon(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }

        BitmapLruCache cache = NoIconBitmapCache.iconCache;
        synchronized (cache) {
            Drawable cached = (Drawable) cache.get(packageName);
            if (cached == null) {
                Context appContext = context.getApplicationContext();
                cached = com.lorsaza.gphone.uninstaller.comm.PackageHelper
                        .loadAppIcon(context, appContext.getPackageManager(), packageName);
                // Only non-null icons are stored, so a failed load is tried again on the next
                // call.
                if (cached != null) {
                    Drawable prev = (Drawable) cache.put(packageName, cached);
                }
            }
            return cached;
        }
    }

    /**
     * Fits y against x with a polynomial of degree min(2, pointCount - 1) by QR: the columns 1, x
     * and x² are orthonormalised into orthoBasis, their projections are kept in triangular, and
     * back-substitution fills outCoeffs lowest degree first. x and y need at least pointCount
     * entries, and outCoeffs needs at least maxDegree + 1. Example: x = {0, 1}, y = {1, 3} gives
     * degree 1 and coefficients {1, 2}, that is y = 1 + 2x.
     */
    public static final void solveLeastSquares(float[] x, float[] y, int pointCount, float[] outCoeffs) {
        if (pointCount == 0) {
            Preconditions3.checkArgument("At least one point must be provided");
        }

        // One point gives a constant, two give a line, and three or more give a quadratic.
        int maxDegree = Math.min(2, pointCount - 1);
        int numBasis = maxDegree + 1;

        float[][] vandermonde = new float[numBasis][];
        for (int i = 0; i < numBasis; i++) {
            vandermonde[i] = new float[pointCount];
        }

        for (int j = 0; j < pointCount; j++) {
            vandermonde[0][j] = 1.0f;
            for (int deg = 1; deg < numBasis; deg++) {
                vandermonde[deg][j] = vandermonde[deg - 1][j] * x[j];
            }
        }

        float[][] orthoBasis = new float[numBasis][];
        for (int i = 0; i < numBasis; i++) {
            orthoBasis[i] = new float[pointCount];
        }

        float[][] triangular = new float[numBasis][];
        for (int i = 0; i < numBasis; i++) {
            triangular[i] = new float[numBasis];
        }

        for (int k = 0; k < numBasis; k++) {
            float[] currentOrtho = orthoBasis[k];
            System.arraycopy(vandermonde[k], 0, currentOrtho, 0, pointCount);

            // Each projection is taken from the vector as already reduced by earlier ones, so
            // currentOrtho ends orthogonal to every earlier basis vector.
            for (int prev = 0; prev < k; prev++) {
                float projection = dot(currentOrtho, orthoBasis[prev]);
                for (int idx = 0; idx < pointCount; idx++) {
                    currentOrtho[idx] -= orthoBasis[prev][idx] * projection;
                }
            }

            float norm = (float) Math.sqrt(dot(currentOrtho, currentOrtho));
            // Clamping the norm to 1e-6 keeps the division finite when a column depends on earlier
            // ones, for example when every x is equal and the x column reduces to zeros.
            if (norm < 1e-06f) {
                norm = 1e-06f;
            }

            float invNorm = 1.0f / norm;
            for (int idx = 0; idx < pointCount; idx++) {
                currentOrtho[idx] *= invNorm;
            }

            float[] triangularRow = triangular[k];
            for (int col = 0; col < numBasis; col++) {
                if (col < k) {
                    triangularRow[col] = 0.0f;
                } else {
                    triangularRow[col] = dot(currentOrtho, vandermonde[col]);
                }
            }
        }

        for (int idx = maxDegree; -1 < idx; idx--) {
            float sol = dot(orthoBasis[idx], y);
            float[] triangularRow = triangular[idx];
            for (int degree = maxDegree; degree > idx; degree--) {
                sol -= triangularRow[degree] * outCoeffs[degree];
            }
            // Continuing the example: dot(q1, y) = 1.414 divided by 0.707 gives 2; then 2.828 -
            // 0.707 * 2 = 1.414, divided by 1.414, gives 1.
            outCoeffs[idx] = sol / triangularRow[idx];
        }
    }

    /**
     * Sums a[i] * b[i] over a's length, so b must be at least as long as a; empty arrays give 0.
     */
    public static final float dot(float[] a, float[] b) {
        int size = a.length;
        float result = 0.0f;
        for (int i = 0; i < size; i++) {
            result += a[i] * b[i];
        }
        return result;
    }

    /**
     * Acts on each axis only where the child is MATCH_PARENT and the parent is not WRAP_CONTENT.
     * There it fixes the child's two anchors as solver equalities and writes the resolved position
     * and size directly. Any other axis keeps its resolution at -1.
     */
    public static void measureWidgetSize(ConstraintWidgetContainer widget, LinearSystem system, ConstraintWidget child) {
        child.mHorizontalResolution = -1;
        ConstraintAnchor leftAnchor = child.mRight;
        ConstraintAnchor rightAnchor = child.mLeft;
        ConstraintAnchor topAnchor = child.mTop;
        ConstraintAnchor bottomAnchor = child.mBottom;
        ConstraintAnchor baseAnchor = child.mBaseline;
        child.mVerticalResolution = -1;

        DimensionBehaviour hBehavior = widget.mListDimensionBehaviors[0];
        DimensionBehaviour matchBehavior = DimensionBehaviour.MATCH_PARENT;
        DimensionBehaviour wrapBehavior = DimensionBehaviour.WRAP_CONTENT;

        // child.left's anchor is pinned at its margin and child.right's at parent width minus
        // child.right's margin. Example: width 400 with margins 16 and 24 gives resolvedX 16 and
        // width 360; a minWidth of 400 raises width while the equalities stay 16 and 376.
        if (hBehavior != wrapBehavior && child.mListDimensionBehaviors[0] == matchBehavior) {
            int startMargin = rightAnchor.mMargin;
            int endParent = widget.getWidth() - leftAnchor.mMargin;

            ConstraintAnchorAccess.setSolverVariable(rightAnchor, system.createObjectVariable(rightAnchor));
            ConstraintAnchorAccess.setSolverVariable(leftAnchor, system.createObjectVariable(leftAnchor));

            system.addEquality(rightAnchor.getSolverVariable(), startMargin);
            system.addEquality(leftAnchor.getSolverVariable(), endParent);

            child.mHorizontalResolution = 2;
            child.setX(startMargin);
            int measuredWidth = endParent - startMargin;
            child.setWidth(measuredWidth);

            int minWidth = child.getMinWidth();
            if (measuredWidth < minWidth) {
                child.setWidth(minWidth);
            }
        }

        if (widget.mListDimensionBehaviors[1] != wrapBehavior && child.mListDimensionBehaviors[1] == matchBehavior) {
            int startMargin = topAnchor.mMargin;
            int endParent = widget.getHeight() - bottomAnchor.mMargin;

            ConstraintAnchorAccess.setSolverVariable(topAnchor, system.createObjectVariable(topAnchor));
            ConstraintAnchorAccess.setSolverVariable(bottomAnchor, system.createObjectVariable(bottomAnchor));

            system.addEquality(topAnchor.getSolverVariable(), startMargin);
            system.addEquality(bottomAnchor.getSolverVariable(), endParent);

            // The baseline equality is added only for a positive baselineDistance or visibility 8,
            // and places the baseline that far below the top margin.
            if (child.getBaselineDistance() > 0 || child.getVisibility() == 8) {
                ConstraintAnchorAccess.setSolverVariable(baseAnchor, system.createObjectVariable(baseAnchor));
                system.addEquality(baseAnchor.getSolverVariable(), child.getBaselineDistance() + startMargin);
            }

            child.mVerticalResolution = 2;
            child.setY(startMargin);
            int measuredHeight = endParent - startMargin;
            child.setHeight(measuredHeight);

            int minHeight = child.getMinHeight();
            if (measuredHeight < minHeight) {
                child.setHeight(minHeight);
            }
        }
    }

    /**
     * True only when every bit of flag is set in value: 0b110 with flag 0b100 is true, with 0b101
     * false, and a flag of 0 is always true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Emits one node carrying scope, selectedIndex and a counter of 0, then runs content inside
     * it. The body is skipped only when the merged mask masked by 0x493 equals 0x492 and the
     * composer allows skipping. Example: unchanged scope and selectedIndex give 0xB2, masked to
     * 0x92, so skipping also needs 0x400 set and 0x1 clear in changed.
     */
    public static final void ComposeSlot(GlanceModifierChain scope, int selectedIndex,
            ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(-474572032);

        int mergedChanged = (composer.changed(scope) ? 4 : 2) | changed | 0x30 |
                (composer.changed(selectedIndex) ? 0x100 : 0x80);

        if ((mergedChanged & 0x493) == 0x492 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1849434622);

            Object slotTable = composer.rememberedValue();
            // On first composition the slot holds the empty sentinel, so the node constructor is
            // stored once and reused on later passes.
            if (slotTable == ComposerSentinels.EMPTY) {
                slotTable = NodeConstructorReference.INSTANCE;
                composer.updateRememberedValue(slotTable);
            }

            Function0 clockLambda = (Function0) slotTable;
            composer.endReplaceableGroup();

            composer.startReplaceableGroup(-683746039);
            composer.startReplaceableGroup(-548224868);

            // Nodes are created only through a NodeApplier; any other applier goes to
            // ComposeErrors.fail().
            if (composer.getApplier() instanceof NodeApplier) {
                composer.startNode();

                if (composer.getInserting()) {
                    composer.createNode(clockLambda);
                } else {
                    composer.useNode();
                }

                ChannelUtils.sendIfChanged(new InvokerById((byte) 0x16), composer, scope);
                ChannelUtils.sendIfChanged(new InvokerById((byte) 0x17), composer, new KeyHolder(selectedIndex));
                ChannelUtils.sendIfChanged(new InvokerById((byte) 0x18), composer, new CounterState(0));

                content.invoke(ComposeSlotScope.NO_OP, composer, 0x36);
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            } else {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
        }

        // When a restart group exists, it gets a RecomposeLambda capturing the same arguments so a
        // later recomposition can rerun this call.
        androidx.compose.runtime.ScopeUpdateScope restartGroup = composer.endRestartGroup();
        if (restartGroup != null) {
            restartGroup.updateScope((restartComposer, ignoredChanged) -> { ComposeSlot(scope, selectedIndex, content, restartComposer, FlagMixer.mix(changed | 1)); return kotlin.Unit.INSTANCE; });
        }
    }
}
