/*
 * Renders text or builds a value from one input, with the branch chosen by the kind code fixed at
 * construction. Every branch first passes the input through content. Display branches check the
 * changed bits, then either render Text from the result or call skipToGroupEnd, and they return
 * Unit. Replace-group branches ignore rawChanged, build an mc from the converted string between
 * startReplaceGroup and ァ(false), and return that mc. Kind 7 alone takes a Set and joins its
 * elements, keeping the element transform in the composer's remembered slot.
 */
package unnamed;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

/*
 * 按 kind 选择分支的三参数回调：显示 content 转换后的文本，或返回由其构造的 mc
 */
public final class ComposableSwitch implements kotlin.jvm.functions.Function3 {

    /*
     * 把输入转换为显示文本的函数
     */
    public final Function1 content;
    /*
     * 类型
     */
    public final byte kind;


    /**
     * @param content 文本转换函数
     * @param kind    类型代码，用于判断和提取
     */
    public ComposableSwitch(Function1 content, byte kind) {
        // Both fields are final and set only here, so one instance always takes the same branch
        // with the same conversion. Kind values outside 0 to 28 fall to the default display
        // branch.
        this.kind = kind;
        this.content = content;
    }

    /**
     * All three arguments arrive untyped and each branch casts them. input must be a String, or a
     * Set for kind 7, and rawComposer must be a Composer. Display branches also unbox rawChanged
     * as an Integer, so a wrong type throws ClassCastException and a null rawChanged throws
     * NullPointerException before anything renders.
     */
    @Override
    public final Object invoke(Object input, Object rawComposer, Object rawChanged) {
        // The byte is boxed to Byte here and cast back in the switch, so the chosen case always
        // equals the kind field.
        Object o = kind;
        // This stays Unit in every display branch, including when rendering is skipped. Only
        // replace-group branches overwrite it with an mc, so the return type depends on kind
        // alone.
        Object it = Unit.INSTANCE;
        Function1 content = this.content;
        boolean check;
        // 部分分支直接显示文本并返回 Unit，其余分支在替换组内构造 mc 并返回
        switch ((byte) o) {
            // Kinds 0, 5, 13, 15, 17, 19, 21, 23, 25 and 27 and the default branch all run this
            // same path: they show the converted input unchanged as plain text.
            case 0: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                // Bits 2 and 4 (mask 6) are both clear when the caller does not know whether text
                // changed, so the composer is asked instead. It records 4 for changed or 2 for
                // unchanged. Example: rawChanged 0 with a new text gives changed 4.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                // The second argument is false only when the bits under 0x13 equal exactly 0x12.
                // Example: rawChanged 0x10 with unchanged text gives 0x12, so the flag is false.
                // With a changed text it gives 0x14, and 0x14 & 0x13 = 0x10, so the flag is true.
                // Text is emitted only when 韡 returns true.
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    // When nothing is emitted, the rest of this group is skipped and content is
                    // never invoked, so the conversion runs only on the rendering path.
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Kinds 1, 2, 4, 6, 8 and every even kind up to 28 share this shape and differ only in
            // their group key.
            case 1: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                // Each replace-group branch uses its own constant key, so different kinds at one
                // composer position do not reuse each other's group. content runs after the group
                // opens and ァ(false) runs only after the mc is built, so an exception from content
                // or from the cast skips ァ.
                composer.startReplaceGroup(-417193970);

                Object name = (String) content.invoke(key);
                // The content result is cast to String before wrapping, so a non-String result
                // throws ClassCastException here rather than later.
                it = new androidx.compose.ui.text.AnnotatedString((String) name, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 2: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1231289982);

                Object name = (String) content.invoke(key);
                it = new androidx.compose.ui.text.AnnotatedString((String) name, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 3: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                // intValue is the same unboxing the other branches do implicitly, and it throws on
                // null in the same way.
                int changed = ((Integer) rawChanged).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(key) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    String label = (String) content.invoke(key);
                    // The converted label is decapitalized and passed as the only format argument
                    // of resource 2131887081. The formatted string is what gets shown, not the
                    // label itself.
                    String decapitalize = TextFormatUtils.decapitalize(label);
                    Object[] args = new Object[]{decapitalize};
                    String format = DebugLog.format(2131887081, args, composer);
                    TextComposable.Text(format, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 4: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(-461924372);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 5: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1354883764);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 7: {
                // This is the only branch that treats input as a collection, and its elements, not
                // the set itself, become the shown text.
                Set set = (Set) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    // When the state is unknown, bit 8 selects the comparison. If it is clear,
                    // changed(set) is used; if it is set, changedInstance(set) is used. Either
                    // result then sets 4 or 2 as in the string branches.
                    check = (changed & 8) == 0
                            ? composer.changed(set)
                            : composer.changedInstance(set);
                    changed |= (check) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    String separator = ", ";
                    // The joiner wraps content, so it is rebuilt when content differs from the
                    // last composition or when the slot holds the EMPTY sentinel. Otherwise the
                    // remembered instance is reused, so the transform is not reallocated on every
                    // recomposition.
                    boolean contentChanged = composer.changed(content);
                    Object remembered = composer.rememberedValue();
                    if (contentChanged || remembered == ComposerSentinels.EMPTY) {
                        remembered = new SetJoiner(content, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // Whatever sits in the remembered slot must be a Function1, or this cast
                    // throws.
                    Function1 transform = (Function1) remembered;

                    // Each element goes through the remembered transform, and the results are
                    // joined with a comma and a space. For example, a set of two elements shows as
                    // their two transformed values with ", " between them.
                    String joinedString = CollectionUtils.joinToString(set, separator, null, null, 0, transform, 30);
                    TextComposable.Text(joinedString, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 8: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1866839744);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 9: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    // The resource string is read before content runs. The shown message puts the
                    // converted label first, then a newline, then the resource text.
                    String format = DebugLog.getString(2131887071, composer);
                    Object label = content.invoke(text);

                    // The content result is not cast in this branch, so any object is turned into
                    // text by concatenation, and a null label shows as "null".
                    String message = label + "\n" + format;

                    TextComposable.Text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 10: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(-604139837);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 11: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    // This has the same layout as kind 9 with a different resource: the label on
                    // the first line and the resource text below it.
                    String format = DebugLog.getString(2131887066, composer);
                    Object label = content.invoke(text);
                    String message = label + "\n" + format;
                    TextComposable.Text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 12: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(-1172863241);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 13: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 14: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1830684044);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 15: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 16: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(-1100780220);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 17: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 18: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(-1276269914);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 19: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 20: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(-1919647121);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 21: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 22: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(197572870);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 23: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 24: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1396742288);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 25: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 26: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(1713676468);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            case 27: {
                String text = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(text) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    TextComposable.Text((String) content.invoke(text), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 28: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                composer.startReplaceGroup(156958003);

                Object label = (String) content.invoke(key);
                key = (String) label;
                it = new androidx.compose.ui.text.AnnotatedString(key, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                composer.endReplaceGroup();
                break;
            }
            // This branch is reached for any unlisted kind, including negative bytes and values
            // above 28. It behaves exactly like kind 0.
            default: {
                String key = (String) input;
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(key) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 0x12, changed & 1)) {
                    String label = (String) content.invoke(key);
                    TextComposable.Text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
            }

        }
        // The value returned is Unit or an mc, never null, because every path either leaves it as
        // Unit or assigns a new mc.
        return it;
    }
}
