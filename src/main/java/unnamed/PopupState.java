/*
 * One entry of the AI summary window's top-bar menu (DailySummaryContentLambda builds the list;
 * ActionLambda2 kind 13 and SwitchTask kind 4 run it when it is chosen): label, icon, group (1, 2 or
 * 3, as the builder passes it: the entries of one group are shown together) and the action run on
 * selection, under both names the callers read (dismissAction, onDismiss).
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;

public class PopupState {
    public final String label;
    public final ImageVector icon;
    public final int group;
    public final Function0 dismissAction;
    public final Function0 onDismiss;

    /** action: the entry's click action (a Function0: AiSummaryAction, AiSummaryCheckAction, ActionCallable). */
    public PopupState(String label, ImageVector icon, int group, Object action) {
        this.label = label;
        this.icon = icon;
        this.group = group;
        this.dismissAction = (Function0) action;
        this.onDismiss = this.dismissAction;
    }
}
