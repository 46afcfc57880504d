/*
 * Static helpers with no shared state. findIndex locates an object in a ValueList, starting from a
 * hint. escapeBytes renders bytes as an escaped string. formatMessage does lenient "%s"
 * substitution. renderInputRow is a composable that builds a text-input row. It keeps its per-call
 * data in the composer's remembered slots, so its rememberedValue reads must happen in the same
 * order on every composition, while the other methods can be called in any order.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import android.content.Context;

import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class UiUtils {
    // Runs the action behind the PIN lock when one guards the app's settings (= DateSizeUtils.runWithUnlock).
    public static final void runAfterUnlock(android.content.Context context, Runnable runnable) {
        DateSizeUtils.runWithUnlock(context, runnable);
    }

    /**
     * The hint i is returned unchanged when obj is null, when the list is empty, or when
     * list.get(i) already equals obj. Otherwise the position comes from list.index.indexOf, and a
     * miss (-1) also falls back to i. Example: hint 0 with obj found at 2 returns 2.
     */
    public static final int findIndex(int i, androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider list, Object obj) {
        if (obj == null || list.getItemCount() == 0) return i;
        if (i < list.getItemCount() && obj.equals(list.getKey(i))) return i;
        int index = list.getIndex(obj);
        return index == -1 ? i : index;
    }
    // Escapes quotes, backslashes and control bytes; other non-printable bytes become octal escapes.
    public static String escapeBytes(byte[] bytes) {
        // Capacity assumes one char per byte; each escape grows the builder past that.
        StringBuilder builder = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // 34, 39 and 92 are the ASCII double quote, single quote and backslash, and each is
            // emitted with a backslash in front.
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case '\b':
                                builder.append("\\b");
                                break;
                            case '\t':
                                builder.append("\\t");
                                break;
                            case '\n':
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case '\f':
                                builder.append("\\f");
                                break;
                            case '\r':
                                builder.append("\\r");
                                break;
                            default:
                                // Unlisted bytes below 32, byte 127 and all negative bytes become
                                // three octal digits. Example: byte -128 promotes to int
                                // 0xFFFFFF80 and gives digits 2, 0, 0, so "\200"; byte 127 gives
                                // "\177".
                                if (b < 32 || b > 126) {
                                    builder.append('\\');
                                    // Adding 48 turns each digit from 0 to 7 into its ASCII
                                    // character. The mask 3 keeps only two bits, so sign extension
                                    // of negative bytes cannot reach the first digit.
                                    builder.append((char) (((b >>> 6) & 3) + 48));
                                    builder.append((char) (((b >>> 3) & 7) + 48));
                                    builder.append((char) (48 + (b & 7)));
                                    break;
                                } else {
                                    builder.append((char) b);
                                    break;
                                }
                        }
                    } else
                        builder.append("\\\\");
                } else
                    builder.append("\\'");
            } else
                builder.append("\\\"");
        }
        return builder.toString();
    }
    // Replaces each "%s" with the next argument; arguments left over are appended in brackets.
    public static String formatMessage(String str, Object... args) {
        int argCount;
        int argIndex = 0;
        int i = 0;
        while (true) {
            // The first pass writes each argument's string form back into args, so an array passed
            // directly by the caller is overwritten.
            argCount = args.length;
            if (i >= argCount) {
                break;
            }
            Object obj = args[i];
            String className;
            if (obj == null) {
                className = "null";
            } else {
                try {
                    // If toString throws, the exception is logged at WARNING and the slot holds
                    // "<Class@hash threw ExceptionClass>" instead, so one bad argument never
                    // aborts the message.
                    className = obj.toString();
                } catch (Exception e) {
                    className = StringUtils3.concat3(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(className), e);
                    className = StringUtils3.concat5("<", className, " threw ", e.getClass().getName(), ">");
                }
            }
            args[i] = className;
            i++;
        }
        int length = str.length();
        // Presizes the builder at 16 chars per argument plus the template length; it still grows
        // if the result is longer.
        StringBuilder sb = new StringBuilder((argCount * 16) + length);
        int start = 0;
        int argsLength;
        while (true) {
            argsLength = args.length;
            if (argIndex >= argsLength) {
                break;
            }
            // Each match consumes one argument, and the loop stops when either the placeholders or
            // the arguments run out.
            int placeholder = str.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            sb.append(str, start, placeholder);
            sb.append(args[argIndex]);
            start = placeholder + 2;
            argIndex++;
        }
        // Placeholders with no argument stay as literal "%s". Example: ("a=%s b=%s", 1) gives "a=1
        // b=%s".
        sb.append(str, start, str.length());
        // Spare arguments are listed after the text. Example: ("a=%s", 1, 2, null) gives "a=1 [2,
        // null]".
        if (argIndex < argsLength) {
            sb.append(" [");
            sb.append(args[argIndex]);
            int next = argIndex + 1;
            while (next < args.length) {
                sb.append(", ");
                sb.append(args[next]);
                next++;
            }
            sb.append(']');
        }
        return sb.toString();
    }
    public static final ComparatorByName DEFAULT_KEY = new ComparatorByName((byte) 18);
    /**
     * The last argument i carries the caller's change bits: bit 0 plus a three-bit slot per
     * parameter, with masks 6, 48, 384 and 3072. The method folds its own comparisons into flags.
     */
    public static final void renderInputRow(Function0 close, EventPublisher eventPublisher, ComposableLambdaImpl composableContent, androidx.compose.runtime.Composer composer, int i) {
        EventPublisher publisher;
        int flags;
        int instanceFlag;
        composer.startRestartGroup(-198704183);
        // When close's slot is 0 the caller gave no information, so the composer compares the
        // instance: 4 means changed and 2 means same.
        if ((i & 6) == 0) {
            if (composer.changedInstance(close))
                instanceFlag = 4;
            else
                instanceFlag = 2;
            flags = i | instanceFlag;
        } else {
            flags = i;
        }
        if ((i & 48) == 0)
            flags |= composer.changed(Modifier.Companion) ? 32 : 16;
        // The third slot is set to 128 whenever the caller left it empty, without asking the
        // composer.
        if ((i & 384) == 0)
            flags |= 128;
        if ((i & 3072) == 0)
            flags |= composer.changedInstance(composableContent) ? 2048 : 1024;
        // 1171 is bit 0 plus the low bit of each slot (1 + 2 + 16 + 128 + 1024). The masked value
        // equals 1170 only when all four slots report "same" and bit 0 is clear. When this call
        // returns false, the group is skipped and the passed eventPublisher is kept.
        if (composer.shouldExecute((flags & 1171) != 1170, flags & 1)) {
            composer.startDefaults();
            Object empty = ComposerSentinels.EMPTY;
            // On this path the eventPublisher argument is ignored and replaced by a holder
            // remembered once with a NEVER_EQUAL policy. Both paths then clear bits 896 (the third
            // slot) with -897.
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == empty) {
                    rememberedValue = MutableStateHolder.create(SnapshotPolicy.NEVER_EQUAL);
                    composer.updateRememberedValue(rememberedValue);
                }
                publisher = (EventPublisher) rememberedValue;
                flags &= -897;
            } else {
                composer.skipToGroupEnd();
                flags &= -897;
                publisher = eventPublisher;
            }
            composer.endDefaults();
            // Every rememberedValue and updateRememberedValue pair below is positional, so adding,
            // removing or reordering one shifts every later slot.
            Context context = composer.consume(CompositionLocals.LocalContext);
            Object analyticsValue = composer.rememberedValue();
            if (analyticsValue == empty) {
                analyticsValue = CompositionScopeFactory.create(composer);
                composer.updateRememberedValue(analyticsValue);
            }
            CompositionScopeCanceller analyticsProvider = (CompositionScopeCanceller) analyticsValue;
            String string = DebugLog.getString(2131886284, composer);
            // Shifting by 6 moves close's slot (bits 1 to 3) under the masks 384 and 896. If the
            // slot held 2, 128 ^ 384 = 256 is not above 256, so changed(close) is skipped. If it
            // held 0, 384 > 256, so the composer decides. If it held 4, the shifted 256 satisfies
            // the last test.
            int shifted = flags << 6;
            ComposableLambdaImpl titleContent = MiscUtils.getOrCreateState(-728891208, true, new TextLambda(string, (byte) 11), composer);
            Object[] noInputs = new Object[0];
            TypedWrapper typedWrapper = FormHolder.FACTORY;
            boolean changed = composer.changed(string) | composer.changed(titleContent)
                    | ((((shifted & 896) ^ 384) > 256 && composer.changed(close)) || (shifted & 384) == 256);
            Object formInit = composer.rememberedValue();
            // formInit is rebuilt when the string, the title content or close changes, so
            // createWith always gets an initializer that holds the current values.
            if (changed || formInit == empty) {
                formInit = new SwitchTask((byte) 19, string, titleContent, close, false);
                composer.updateRememberedValue(formInit);
            }
            // The holder can outlive this composition, so its title, content and close states are
            // overwritten right after with the current values.
            FormHolder formHolder = (FormHolder) ComposeFactory.createWith(noInputs, typedWrapper, (Function0) formInit, composer, 0);
            formHolder.titleState.setValue(string);
            formHolder.contentState.setValue(titleContent);
            formHolder.closeState.setValue(close);
            Object textInit = composer.rememberedValue();
            if (textInit == empty) {
                textInit = new ClosingBlock((byte) 11);
                composer.updateRememberedValue(textInit);
            }
            androidx.compose.runtime.MutableState stateListener = (androidx.compose.runtime.MutableState) ComposeFactory.createValue(new Object[0], (Function0) textInit, composer, 48);
            Object secondInit = composer.rememberedValue();
            if (secondInit == empty) {
                secondInit = new ClosingBlock((byte) 12);
                composer.updateRememberedValue(secondInit);
            }
            androidx.compose.runtime.MutableState stateListener2 = (androidx.compose.runtime.MutableState) ComposeFactory.createValue(new Object[0], (Function0) secondInit, composer, 48);
            // The model is rebuilt only when the first listener's text changes; its two
            // ActionCallable callbacks act on the second listener.
            boolean textChanged = composer.changed((String) stateListener.getValue());
            Object modelValue = composer.rememberedValue();
            if (textChanged || modelValue == empty) {
                modelValue = new TextInputModel("", (String) stateListener.getValue(), new PrefsResultHandler(stateListener, (byte) 12), new ActionCallable(stateListener2, (byte) 26), new ActionCallable(stateListener2, (byte) 27), 294);
                composer.updateRememberedValue(modelValue);
            }
            TextInputModel textInputModel = (TextInputModel) modelValue;
            // The row content holds the form holder, the model, the analytics provider, the
            // context, both listeners and composableContent; the item itself is created from the
            // resolved publisher.
            WidgetUtils.composeItem(ItemFactory.INSTANCE.create(publisher), MiscUtils.getOrCreateState(1441212169, true, new FormBinding(formHolder, textInputModel, analyticsProvider, context, stateListener2, composableContent, stateListener), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
            publisher = eventPublisher;
        }
        // When a scope comes back, its block reruns this function with close, the resolved
        // publisher, composableContent and the original bits i.
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RenderBlock(close, publisher, composableContent, i));
        }
    }

    /** The shape a background takes when none is given (Modifier.background's RectangleShape). */
    public static final androidx.compose.ui.graphics.Shape DEFAULT_SHAPE = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();

    /** The library's materializeModifier: a layout's modifier with its composed parts resolved. */
    public static Modifier materializeModifier(androidx.compose.runtime.Composer composer, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
