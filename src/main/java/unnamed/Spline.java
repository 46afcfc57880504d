package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;

import java.util.List;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public abstract class Spline {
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
            int n = y[0].length;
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
        double[] y2 = y[0];
        LinearSpline linearSpline = new LinearSpline();
        linearSpline.x = t[0];
        linearSpline.y = y2;
        return linearSpline;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static elu applyOptions(elu modifier, boolean checked, boolean enabled, fqo mutableInteractionSource, Function1 function1) {
        return modifier.鑏(new e40(checked, null, true, enabled, mutableInteractionSource, function1));
    }

    public static final void SetupContent(androidx.fragment.app.FragmentActivity activity, ekj onPermissionGranted, PermissionType permissionType, Composer composer, int changed) {
        composer.巕(2084573808);
        int dirty = changed | (composer.鑐(activity) ? 4 : 2) | (composer.鑐(onPermissionGranted) ? 32 : 16) | (composer.鑐(permissionType) ? 256 : 128);
        if (composer.韡(dirty & 1, (dirty & 0x93) != 146)) {
            byte type = permissionType._data;
            iqs nodeFactory = gxe.鼶;
            afa modifierCompanion = afa.鷫;
            switch (type) {
                case 0: {
                    composer.臠(-568901428);
                    AppSetupWnd appSetupWnd = activity instanceof AppSetupWnd ? (AppSetupWnd) activity : null;
                    if (appSetupWnd != null) {
                        StepDetailHandler viewModel = appSetupWnd.getViewModel();
                        if (viewModel != null) {
                            csc spacing = new csc(16.0F, new dwq());
                            elu fillWidth = cak.鑏(modifierCompanion, 1.0F);
                            dtf measurePolicy = hoo.鷫(spacing, frw.靃, composer, 6);
                            int keyHash = Long.hashCode(composer.鱕);
                            fcn localMap = composer.鬖();
                            elu materialized = wf2.齴(composer, fillWidth);
                            dgr.騺.getClass();
                            composer.轣();
                            if (composer.鑝) {
                                composer.齴(nodeFactory);
                            } else {
                                composer.钀();
                            }
                            ne2.騺(cpz.驊, composer, measurePolicy);
                            ne2.騺(cpz.鱵, composer, localMap);
                            ne2.騺(cpz.禶, composer, keyHash);
                            ne2.鷯(composer);
                            ne2.騺(cpz.鰳, composer, materialized);
                            byj.碁(cak.鑏(modifierCompanion, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                            String str = (String) ((eed) viewModel.syncStatusText).getValue();
                            if (str == null) {
                                composer.臠(2010403900);
                                str = j91.鑳(2131886347, composer);
                            } else {
                                composer.臠(2010403063);
                            }
                            composer.ァ(false);
                            fkh themeLocal = ftl.鷫;
                            m10 textStyle = ((ghr) composer.鱮(themeLocal)).碁.齴;
                            o00.碁(str, null, ((ghr) composer.鱮(themeLocal)).鷫.轝, 0L, null, 0L, null, 0L, 0, false,
                                    0, 0, textStyle, composer, 0, 0, 131066);
                            composer.ァ(true);
                        }
                    }
                    composer.ァ(false);
                    break;
                }
                case 4: {
                    t modifierSetter = cpz.鰳;
                    t keyHashSetter = cpz.禶;
                    t localMapSetter = cpz.鱵;
                    t measurePolicySetter = cpz.驊;
                    lc startAlignment = frw.靃;
                    composer.臠(255608825);
                    AppSetupWnd appSetupWnd2 = activity instanceof AppSetupWnd ? (AppSetupWnd) activity : null;
                    if (appSetupWnd2 != null) {
                        StepDetailHandler viewModel2 = appSetupWnd2.getViewModel();
                        if (viewModel2 != null) {
                            hgd countFlow = viewModel2.restoreDays;
                            if ((Boolean) ((eed) viewModel2.activityDbInitRunning).getValue()) {
                                composer.臠(-134321348);
                                csc spacing2 = new csc(16.0F, new dwq());
                                elu fillWidth2 = cak.鑏(modifierCompanion, 1.0F);
                                dtf measurePolicy2 = hoo.鷫(spacing2, startAlignment, composer, 6);
                                int keyHash2 = Long.hashCode(composer.鱕);
                                fcn localMap2 = composer.鬖();
                                elu materialized2 = wf2.齴(composer, fillWidth2);
                                dgr.騺.getClass();
                                composer.轣();
                                if (composer.鑝) {
                                    composer.齴(nodeFactory);
                                } else {
                                    composer.钀();
                                }
                                ne2.騺(measurePolicySetter, composer, measurePolicy2);
                                ne2.騺(localMapSetter, composer, localMap2);
                                ne2.騺(keyHashSetter, composer, keyHash2);
                                ne2.鷯(composer);
                                ne2.騺(modifierSetter, composer, materialized2);
                                byj.碁(cak.鑏(modifierCompanion, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                                String str2 = (String) ((eed) viewModel2.activityDbStatusText).getValue();
                                if (str2 == null) {
                                    composer.臠(-262533502);
                                    str2 = j91.鑳(2131886347, composer);
                                } else {
                                    composer.臠(-262534463);
                                }
                                composer.ァ(false);
                                fkh themeLocal2 = ftl.鷫;
                                m10 textStyle2 = ((ghr) composer.鱮(themeLocal2)).碁.齴;
                                o00.碁(str2, null, ((ghr) composer.鱮(themeLocal2)).鷫.轝, 0L, null, 0L, null, 0L, 0,
                                        false, 0, 0, textStyle2, composer, 0, 0, 131066);
                                composer.ァ(true);
                                composer.ァ(false);
                            } else {
                                composer.臠(-133732255);
                                // Selectable periods, each shown as a radio button row.
                                bxy[] options = new bxy[4];
                                Context context = (Context) composer.鱮(ghi.碁);
                                options[0] = new bxy(0, j91.鑳(2131886518, composer));
                                options[1] = new bxy(7, PeriodLabels.forDays(context, 7));
                                options[2] = new bxy(15, PeriodLabels.forDays(context, 15));
                                options[3] = new bxy(31, PeriodLabels.forDays(context, 31));
                                List listOf = fac.齴(options);
                                csc spacing3 = new csc(8.0F, new dwq());
                                elu fillWidth3 = cak.鑏(modifierCompanion, 1.0F);
                                dtf measurePolicy3 = hoo.鷫(spacing3, startAlignment, composer, 6);
                                int keyHash3 = Long.hashCode(composer.鱕);
                                fcn localMap3 = composer.鬖();
                                elu materialized3 = wf2.齴(composer, fillWidth3);
                                dgr.騺.getClass();
                                composer.轣();
                                if (composer.鑝) {
                                    composer.齴(nodeFactory);
                                } else {
                                    composer.钀();
                                }
                                ne2.騺(measurePolicySetter, composer, measurePolicy3);
                                ne2.騺(localMapSetter, composer, localMap3);
                                ne2.騺(keyHashSetter, composer, keyHash3);
                                ne2.鷯(composer);
                                ne2.騺(modifierSetter, composer, materialized3);
                                composer.臠(652936478);
                                for (bxy pair : (List<bxy>) listOf) {
                                    int intValue = ((Number) pair.ق).intValue();
                                    String str3 = (String) pair.龢;
                                    asn vertical = frw.ఈ;
                                    elu rowModifier = cak.鑏(modifierCompanion, 1.0F);
                                    boolean z = countFlow.鷯() == intValue;
                                    fqo role = new fqo(3);
                                    boolean isChanged = composer.鑐(viewModel2) | composer.鑏(intValue);
                                    Object onClick = composer.ఈ();
                                    if (isChanged || onClick == hhh.鷫) {
                                        onClick = new ConditionalAction(viewModel2, intValue, (byte) 0);
                                        composer.蠯(onClick);
                                    }
                                    elu paddedRow = jf2.鱮(og2.鑐(rowModifier, z, role, (ekj) onClick, 10), 0.0F, 4.0F, 1);
                                    hbg rowPolicy = eja.鷫(dch.鷫, vertical, composer, 48);
                                    int rowKeyHash = Long.hashCode(composer.鱕);
                                    fcn rowLocalMap = composer.鬖();
                                    elu rowMaterialized = wf2.齴(composer, paddedRow);
                                    dgr.騺.getClass();
                                    composer.轣();
                                    if (composer.鑝) {
                                        composer.齴(nodeFactory);
                                    } else {
                                        composer.钀();
                                    }
                                    ne2.騺(measurePolicySetter, composer, rowPolicy);
                                    ne2.騺(localMapSetter, composer, rowLocalMap);
                                    ne2.騺(keyHashSetter, composer, rowKeyHash);
                                    ne2.鷯(composer);
                                    ne2.騺(modifierSetter, composer, rowMaterialized);
                                    gj2.鷫(countFlow.鷯() == intValue, null, false, null, composer, 48);
                                    hpo.癰(composer, cak.鸅(modifierCompanion, 12.0F));
                                    o00.碁(str3, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                            ((ghr) composer.鱮(ftl.鷫)).碁.鱮, composer, 0, 0, 131070);
                                    composer.ァ(true);
                                }
                                composer.ァ(false);
                                composer.ァ(true);
                                composer.ァ(false);
                            }
                        }
                    }
                    composer.ァ(false);
                    break;
                }
                default:
                    composer.臠(1551418399);
                    composer.ァ(false);
                    break;
            }
        } else {
            composer.躗();
        }
        ifd endRestartGroup = composer.鷴();
        if (endRestartGroup != null) {
            endRestartGroup.鑏 = new SetupContentUpdate(activity, onPermissionGranted, permissionType, changed, (byte) 17);
        }
    }

    public abstract double[] coefficients();

    public abstract void derivative(double d, double[] dArr);

    public abstract void floatValue(double d, float[] fArr);

    public abstract void integral(double d, double[] dArr);

    public abstract double value(double d);
}
