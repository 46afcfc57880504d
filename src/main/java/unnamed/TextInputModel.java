/*
 * The search field model of the settings page (UiUtils.renderInputRow): its placeholder, the entered text, what to do
 * when the text changes (onTextChange, with the new text), when the field opens and closes (onExpand / onCollapse set
 * the page's expanded flag), and the field's option bits.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextInputModel {
    public final String placeholder;
    public final String text;
    public final Function1 onTextChange;
    public final Function0 onExpand;
    public final Function0 onCollapse;
    public final int options;

    public TextInputModel(String placeholder, String text, Function1 onTextChange, Function0 onExpand, Function0 onCollapse, int options) {
        this.placeholder = placeholder;
        this.text = text;
        this.onTextChange = onTextChange;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.options = options;
    }
}
