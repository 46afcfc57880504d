/*
 * The body of the settings page scaffold (UiUtils.renderInputRow) with what the page keeps: the form holder (title,
 * title content, close), the search field model, the page's coroutine scope, the context, the expanded flag, the page
 * content and the entered text. The top bar's own layout is not in this copy; the body shows the page content.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormBinding implements Function2<Composer, Integer, Unit> {
    public final FormHolder form;
    public final TextInputModel model;
    public final CompositionScopeCanceller scope;
    public final Context context;
    public final MutableState expanded;
    public final ComposableLambdaImpl content;
    public final MutableState text;

    public FormBinding(FormHolder form, TextInputModel model, CompositionScopeCanceller scope, Context context, MutableState expanded,
            ComposableLambdaImpl content, MutableState text) {
        this.form = form;
        this.model = model;
        this.scope = scope;
        this.context = context;
        this.expanded = expanded;
        this.content = content;
        this.text = text;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            content.invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
