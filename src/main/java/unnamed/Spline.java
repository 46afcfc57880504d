/*
 * Spline is the base for interpolating curves. create picks a NaturalSpline, a LinearSpline or a
 * CubicSpline from a method code, the sample times t and one value row per time in y, and the
 * abstract members evaluate the result. The class also holds static Compose helpers: an API 26
 * check, a toggleable modifier pass-through, and SetupContent. SetupContent draws the body of a
 * setup step chosen by the permission type's kind, reading progress text and the selected restore
 * period from the AppSetupWnd view model.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class Spline {
    /**
     * Method 0 gives a NaturalSpline over all samples, 2 gives a LinearSpline, and any other value
     * gives a CubicSpline. For example, create(1, {0, 1, 2}, three rows of length 2) returns a
     * CubicSpline whose coefficients array has length 2.
     */
    public static Spline create(int method, double[] t, double[][] y) {
        // A single sample always uses method 2.
        if (t.length == 1) {
            method = 2;
        }
        if (method == 0) {
            return new NaturalSpline(t, y);
        }
        if (method != 2) {
            CubicSpline cubicSpline = new CubicSpline();
            // n is the width of the first row only, so y needs at least one row or this throws
            // ArrayIndexOutOfBoundsException.
            int n = y[0].length;
            // The spline stores the caller's t and y arrays themselves, so later changes to them
            // show through.
            cubicSpline.coefficients = new double[n];
            cubicSpline.xs = t;
            cubicSpline.ys = y;
            if (n > 2) {
                double previous = 0;
                for (int i = 0; i < t.length; i++) {
                    double current = y[i][0];
                    if (i > 0) {
                        Math.hypot(current - previous, current - previous);
                    }
                    previous = current;
                }
            }
            return cubicSpline;
        }
        // Only the first time and first value row are kept. With t = {5}, the LinearSpline gets x
        // = 5 and y = y[0], and any later samples are not stored.
        double[] y2 = y[0];
        LinearSpline linearSpline = new LinearSpline();
        linearSpline.x = t[0];
        linearSpline.y = y2;
        return linearSpline;
    }

    public static boolean isAtLeastO() {
        // VERSION_CODES.O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static Modifier applyOptions(Modifier modifier, boolean checked, boolean enabled, MutableInteractionSource mutableInteractionSource, Function1 function1) {
        // Passes every argument straight through to ComposeBridge.toggleable in the same order.
        return ComposeBridge.toggleable(modifier, checked, enabled, mutableInteractionSource, function1);
    }

    /**
     * The dirty mask puts activity in bits 1–2, onPermissionGranted in 4–5 and permissionType in
     * 7–8. All three are compared on every call and ORed onto the caller's changed bits.
     */
    public static final void SetupContent(androidx.fragment.app.FragmentActivity activity, Function0 onPermissionGranted, PermissionType permissionType, Composer composer, int changed) {
        composer = composer.startRestartGroup(2084573808);
        int dirty = changed | (composer.changedInstance(activity) ? 4 : 2) | (composer.changedInstance(onPermissionGranted) ? 32 : 16) | (composer.changedInstance(permissionType) ? 256 : 128);
        // 0x93 keeps bit 0 and the "same" bit of each slot. 146 (0x92) means all three compare
        // equal and bit 0 is clear, the only case in which the body may be skipped.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Only kinds 0 and 4 draw anything. Any other kind emits just an empty replace group.
            byte type = permissionType.kind;
            // The node factory is fetched once and reused by every layout node emitted below.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Modifier modifierCompanion = Modifier.Companion;
            switch (type) {
                case 0: {
                    composer.startReplaceGroup(-568901428);
                    // Content is drawn only when the activity is an AppSetupWnd with a non-null
                    // view model. Otherwise the replace group is left empty.
                    AppSetupWnd appSetupWnd = activity instanceof AppSetupWnd ? (AppSetupWnd) activity : null;
                    if (appSetupWnd != null) {
                        StepDetailHandler viewModel = appSetupWnd.getViewModel();
                        if (viewModel != null) {
                            Arrangement.HorizontalOrVertical spacing = ComposeBridge.spacedBy(16.0F);
                            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                            // A full-width column with a spacing of 16 between children, aligned
                            // to the start.
                            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer, 6);
                            int keyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
                            ComposeUiNode.Companion.getClass();
                            // Nodes are emitted in a fixed order. The reusable node is started,
                            // then created when inserting or reused otherwise. Next, measure
                            // policy, composition locals, key hash and modifier are applied
                            // through the companion setters, and the children are emitted. The
                            // endNode below closes the node.
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeBridge.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            ComposeBridge.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            ComposeBridge.set(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                            ChannelUtils.sendEmptyState(composer);
                            ComposeBridge.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                            ComposeBridge.LinearProgressIndicator(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), composer, 6);
                            String str = viewModel.syncStatusText.getValue();
                            // A null status text falls back to a string resource. The two branches
                            // open replace groups with different keys so the composer tells them
                            // apart, and the single endReplaceGroup after them closes whichever
                            // one was opened.
                            if (str == null) {
                                composer.startReplaceGroup(2010403900);
                                str = StringResources_androidKt.stringResource(2131886347, composer, 0);
                            } else {
                                composer.startReplaceGroup(2010403063);
                            }
                            composer.endReplaceGroup();
                            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
                            ComposeBridge.Text(str, ComposeBridge.colorOnSurfaceVariant(composer, 0),
                                    textStyle, composer, 0);
                            composer.endNode();
                        }
                    }
                    composer.endReplaceGroup();
                    break;
                }
                case 4: {
                    // Kind 4 fetches the node setters and start alignment once, because this
                    // branch can emit a column plus four row nodes.
                    Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    Function2 localMapSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                    composer.startReplaceGroup(255608825);
                    AppSetupWnd appSetupWnd2 = activity instanceof AppSetupWnd ? (AppSetupWnd) activity : null;
                    if (appSetupWnd2 != null) {
                        StepDetailHandler viewModel2 = appSetupWnd2.getViewModel();
                        if (viewModel2 != null) {
                            MutableIntState countFlow = viewModel2.restoreDays;
                            // While the activity database is initialising, a progress column with
                            // its status text is shown. Otherwise the restore-period picker is
                            // shown.
                            if (viewModel2.activityDbInitRunning.getValue()) {
                                composer.startReplaceGroup(-134321348);
                                Arrangement.HorizontalOrVertical spacing2 = ComposeBridge.spacedBy(16.0F);
                                Modifier fillWidth2 = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                                MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(spacing2, startAlignment, composer, 6);
                                int keyHash2 = composer.getCompoundKeyHash();
                                CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                                Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, fillWidth2);
                                ComposeUiNode.Companion.getClass();
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(nodeFactory);
                                } else {
                                    composer.useNode();
                                }
                                ComposeBridge.set(composer, measurePolicy2, measurePolicySetter);
                                ComposeBridge.set(composer, localMap2, localMapSetter);
                                ComposeBridge.set(composer, keyHash2, keyHashSetter);
                                ChannelUtils.sendEmptyState(composer);
                                ComposeBridge.set(composer, materialized2, modifierSetter);
                                ComposeBridge.LinearProgressIndicator(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), composer, 6);
                                // Same null fallback to the string resource as kind 0, under its
                                // own pair of group keys.
                                String str2 = viewModel2.activityDbStatusText.getValue();
                                if (str2 == null) {
                                    composer.startReplaceGroup(-262533502);
                                    str2 = StringResources_androidKt.stringResource(2131886347, composer, 0);
                                } else {
                                    composer.startReplaceGroup(-262534463);
                                }
                                composer.endReplaceGroup();
                                TextStyle textStyle2 = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
                                ComposeBridge.Text(str2, ComposeBridge.colorOnSurfaceVariant(composer, 0),
                                        textStyle2, composer, 0);
                                composer.endNode();
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-133732255);
                                // Selectable periods, each shown as a radio button row.
                                kotlin.Pair[] options = new kotlin.Pair[4];
                                Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                                // Each pair is (days, label). The 0 entry uses a fixed string
                                // resource, while 7, 15 and 31 get labels from
                                // PeriodLabels.forDays.
                                options[0] = new kotlin.Pair(0, StringResources_androidKt.stringResource(2131886518, composer, 0));
                                options[1] = new kotlin.Pair(7, PeriodLabels.forDays(context, 7));
                                options[2] = new kotlin.Pair(15, PeriodLabels.forDays(context, 15));
                                options[3] = new kotlin.Pair(31, PeriodLabels.forDays(context, 31));
                                List listOf = CollectionsKt.listOf(options);
                                Arrangement.HorizontalOrVertical spacing3 = ComposeBridge.spacedBy(8.0F);
                                Modifier fillWidth3 = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                                MeasurePolicy measurePolicy3 = ColumnKt.columnMeasurePolicy(spacing3, startAlignment, composer, 6);
                                int keyHash3 = composer.getCompoundKeyHash();
                                CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                                Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, fillWidth3);
                                ComposeUiNode.Companion.getClass();
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(nodeFactory);
                                } else {
                                    composer.useNode();
                                }
                                ComposeBridge.set(composer, measurePolicy3, measurePolicySetter);
                                ComposeBridge.set(composer, localMap3, localMapSetter);
                                ComposeBridge.set(composer, keyHash3, keyHashSetter);
                                ChannelUtils.sendEmptyState(composer);
                                ComposeBridge.set(composer, materialized3, modifierSetter);
                                // The loop sits in its own replace group and the list never
                                // changes, so each row's remembered click action takes the same
                                // slot on every pass.
                                composer.startReplaceGroup(652936478);
                                for (kotlin.Pair pair : (List<kotlin.Pair>) listOf) {
                                    int intValue = ((Number) pair.getFirst()).intValue();
                                    String str3 = (String) pair.getSecond();
                                    Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
                                    Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                                    // A row is selected when restoreDays equals its days. With
                                    // restoreDays = 15 only the third row is selected, and a value
                                    // outside 0, 7, 15 and 31 selects none.
                                    boolean z = countFlow.getIntValue() == intValue;
                                    int role = 3;
                                    // The non-short-circuit | makes both change checks run every
                                    // time, which keeps the composer's comparison slots in step. A
                                    // new ConditionalAction is stored only when the view model
                                    // instance or this row's days changed, or when the slot is
                                    // still empty. Otherwise the stored one is reused.
                                    boolean isChanged = composer.changedInstance(viewModel2) | composer.changed(intValue);
                                    Object onClick = composer.rememberedValue();
                                    if (isChanged || onClick == Composer.Companion.getEmpty()) {
                                        onClick = new ConditionalAction(viewModel2, intValue, (byte) 0);
                                        composer.updateRememberedValue(onClick);
                                    }
                                    Modifier paddedRow = ComposeBridge.padding(ComposeBridge.selectable(rowModifier, z, (Function0) onClick), 0.0F, 4.0F);
                                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composer, 48);
                                    int rowKeyHash = composer.getCompoundKeyHash();
                                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, paddedRow);
                                    ComposeUiNode.Companion.getClass();
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(nodeFactory);
                                    } else {
                                        composer.useNode();
                                    }
                                    ComposeBridge.set(composer, rowPolicy, measurePolicySetter);
                                    ComposeBridge.set(composer, rowLocalMap, localMapSetter);
                                    ComposeBridge.set(composer, rowKeyHash, keyHashSetter);
                                    ChannelUtils.sendEmptyState(composer);
                                    ComposeBridge.set(composer, rowMaterialized, modifierSetter);
                                    // The radio button reads restoreDays again instead of z, which
                                    // gives the same answer within this pass.
                                    ComposeBridge.RadioButton(countFlow.getIntValue() == intValue, composer, 0);
                                    SpacerKt.Spacer(ComposeBridge.width(modifierCompanion, 12.0F), composer, 0);
                                    ComposeBridge.Text(str3, 0L,
                                            MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyLarge(), composer, 0);
                                    composer.endNode();
                                }
                                // Closes the loop's group, then the column node, then the picker's
                                // replace group, in reverse of the order they were opened.
                                composer.endReplaceGroup();
                                composer.endNode();
                                composer.endReplaceGroup();
                            }
                        }
                    }
                    composer.endReplaceGroup();
                    break;
                }
                // Kinds other than 0 and 4 emit only an empty group.
                default:
                    composer.startReplaceGroup(1551418399);
                    composer.endReplaceGroup();
                    break;
            }
        } else {
            // Skipped: the previous output is kept unchanged.
            composer.skipToGroupEnd();
        }
        // When a restart scope is returned, it re-invokes SetupContent with the same activity,
        // callback, permission type and original changed bits.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SetupContentUpdate(activity, onPermissionGranted, permissionType, changed, (byte) 17));
        }
    }

    /**
     * Abstract evaluation members, implemented by each concrete spline that create can return.
     */
    public abstract double[] coefficients();

    public abstract void derivative(double d, double[] dArr);

    public abstract void floatValue(double d, float[] fArr);

    public abstract void integral(double d, double[] dArr);

    public abstract double value(double d);
}
