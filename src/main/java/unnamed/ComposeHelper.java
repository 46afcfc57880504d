package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import androidx.compose.runtime.Composer;

public abstract class ComposeHelper {
    public static final Config DEFAULT_SIZE_MODIFIER = new Config((byte) 8);

    public static final void ContentWrapper(gtd content, elu modifier, boolean enabled, gtd leadingContent, gtd supportingContent, gtd trailingContent, ekj onClick, Composer composer, int changed, int defaults) {
        composer.巕(-833737008);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.鑐(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.騺(modifier) ? 32 : 16;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.覾(enabled) ? 256 : 128;
        }
        int leadingDefault = defaults & 8;
        gtd leading;
        if (leadingDefault != 0) {
            dirty |= 0xc00;
            leading = leadingContent;
        } else if ((changed & 0xc00) == 0) {
            leading = leadingContent;
            dirty |= composer.鑐(leadingContent) ? 2048 : 1024;
        } else {
            leading = leadingContent;
        }
        int supportingDefault = defaults & 0x10;
        gtd supporting;
        if (supportingDefault != 0) {
            dirty |= 0x6000;
            supporting = supportingContent;
        } else if ((changed & 0x6000) == 0) {
            supporting = supportingContent;
            dirty |= composer.鑐(supportingContent) ? 16384 : 8192;
        } else {
            supporting = supportingContent;
        }
        int trailingDefault = defaults & 0x20;
        gtd trailing;
        if (trailingDefault != 0) {
            dirty |= 0x30000;
            trailing = trailingContent;
        } else if ((0x30000 & changed) == 0) {
            trailing = trailingContent;
            dirty |= composer.鑐(trailingContent) ? 131072 : 65536;
        } else {
            trailing = trailingContent;
        }
        int clickDefault = defaults & 0x40;
        ekj click;
        if (clickDefault != 0) {
            dirty |= 0x180000;
            click = onClick;
        } else if ((0x180000 & changed) == 0) {
            click = onClick;
            dirty |= composer.鑐(onClick) ? 1048576 : 524288;
        } else {
            click = onClick;
        }
        elu resolvedModifier;
        if (composer.韡(dirty & 1, (dirty & 0x92493) != 599186)) {
            if (modifierDefault != 0) {
                resolvedModifier = afa.鷫;
            } else {
                resolvedModifier = modifier;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (leadingDefault != 0) {
                leading = null;
            }
            if (supportingDefault != 0) {
                supporting = null;
            }
            if (trailingDefault != 0) {
                trailing = null;
            }
            if (clickDefault != 0) {
                click = null;
            }
            gv1.鷫(rf2.鑏(-578020078, true, new MainContentLambda(leading, trailing, supporting, enabled, content), composer), resolvedModifier, enabled,
                    rf2.鑏(-342921899, true, new ContentLambda(leading, enabled, (byte) 3), composer),
                    rf2.鑏(1167099926, true, new ExtraContentLambda(trailing, (byte) 7), composer), click, composer,
                    dirty >> 3 & 0x70000 | (dirty & 0x70 | 0x6c06 | dirty & 0x380), 0);
        } else {
            composer.躗();
            resolvedModifier = modifier;
        }
        ifd endRestartGroup = composer.鷴();
        if (endRestartGroup != null) {
            endRestartGroup.鑏 = new ContentWrapperUpdate(content, resolvedModifier, enabled, leading, supporting, trailing, click, changed, defaults);
        }
    }

    public static final boolean isDeviceLocked(Context context) {
        Object systemService = context.getSystemService("keyguard");
        if (systemService instanceof KeyguardManager) {
            if (DeviceFeatures2.isPieOrLater()) {
                if (((KeyguardManager) systemService).isKeyguardLocked()) {
                    return true;
                }
            } else if (((KeyguardManager) systemService).inKeyguardRestrictedInputMode()) {
                return true;
            }
        }
        return false;
    }

    public static ResourceLoader createDefaultSize() {
        return new ResourceLoader(1.0f, 1.0f);
    }
}
