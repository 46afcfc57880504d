/*
 * A two-mode callback whose branch is picked by kind, with source, target and holder cast to
 * different types in each branch. Kind 0 takes a list of edits and applies them through the
 * controller. It gives the result to the holder's current subscription, if there is one, and then
 * to the callback. Any other kind fills a listener store's item list with text-selection actions,
 * each added only when its condition holds, all placed between two copies of one separator. Both
 * branches return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.List;

public final class TextSelectionMenuBuilder implements Function1 {
    /**
     * Only the value 0 takes the edit path; every other value takes the menu path, so the three
     * object fields must hold the types that branch casts them to.
     */
    public final byte kind;
    public final Object source;
    public final Object target;
    public final Object holder;

    // kind 0: applies edits, notifies the subscription and hands the result on; otherwise builds the text selection menu
    public TextSelectionMenuBuilder(Object source, Object target, Object holder, byte kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return invokeListenerCollector((List) value);
            default:
                return invokeMenuBuilder((ListenerStore) value);
        }
    }

    // Applies the edits, notifies the current subscription and passes the result to the callback
    private Object invokeListenerCollector(List params) {
        TaggedHolder2 controller = (TaggedHolder2) source;
        Function1 callback = (Function1) target;
        ListenerHolder listenerHolder = (ListenerHolder) holder;

        // The subscription is read once, before applyEdits runs, so the dispatch goes to this
        // captured object even if the holder's field changes during the edit.
        Subscription listener = (Subscription) listenerHolder.subscription;
        AdaptedWidgetRequest result = controller.applyEdits(params);
        if (listener != null) {
            listener.dispatchIfCurrent(null, result);
        }
        // The callback always receives the result, with or without a subscription, and always
        // after the subscription has been notified.
        callback.invoke(result);
        return Unit.INSTANCE;
    }

    // Adds cut, copy, paste, select-all and, on API 26+, autofill items between two separators
    private Object invokeMenuBuilder(ListenerStore value) {
        SelectionState selection = (SelectionState) source;
        AnaProvider scope = (AnaProvider) target;
        Context context = (Context) holder;
        ItemList items = value.listeners;
        // The same separator is added here and again at the end, so the actions always sit between
        // two identical entries; when no condition holds, the list gains only the two separators.
        ObjectHolder separator = ObjectHolder.SENTINEL;
        items.add(separator);
        MenuKind menuKind = MenuKind.Autofill;

        // Cut needs a non-collapsed selection, an editable field and a clipboard; the handler
        // chain below is built whether or not the item is added.
        boolean canCut = !DpOffset.isCollapsed(selection.getSelectionRange().selection)
                && selection.isEditable() && selection.clipboard != null;
        Scope3 cutAction = new Scope3(selection, null, (byte) 1);
        DispatchingLambda cutDispatch = new DispatchingLambda(scope, cutAction, (byte) 8);
        Resources cutRes = context.getResources();
        ActionHandler cutHandler = new ActionHandler(cutDispatch, null, (byte) 25);
        if (canCut) {
            String label = cutRes.getString(android.R.string.cut);
            items.add(new MenuItem(TextMenuIds.CUT, label, android.R.attr.actionModeCutDrawable, cutHandler));
        }

        // Unlike cut, copy does not require an editable field, so read-only text with a selection
        // still offers copy.
        boolean canCopy = !DpOffset.isCollapsed(selection.getSelectionRange().selection) && selection.clipboard != null;
        Scope3 copyAction = new Scope3(selection, null, (byte) 2);
        DispatchingLambda copyDispatch = new DispatchingLambda(scope, copyAction, (byte) 8);
        Resources copyRes = context.getResources();
        ActionHandler copyHandler = new ActionHandler(copyDispatch, null, (byte) 25);
        if (canCopy) {
            String label = copyRes.getString(android.R.string.copy);
            items.add(new MenuItem(TextMenuIds.COPY, label, android.R.attr.actionModeCopyDrawable, copyHandler));
        }

        // Paste ignores the selection range and depends on the current value of pasteState, which
        // is unboxed to a boolean here, together with editability and a clipboard.
        boolean canPaste = selection.isEditable()
                && (Boolean) ((ObservableValue) selection.pasteState).getValue()
                && selection.clipboard != null;
        Scope3 pasteAction = new Scope3(selection, null, (byte) 3);
        DispatchingLambda pasteDispatch = new DispatchingLambda(scope, pasteAction, (byte) 8);
        Resources pasteRes = context.getResources();
        ActionHandler pasteHandler = new ActionHandler(pasteDispatch, null, (byte) 25);
        if (canPaste) {
            String label = pasteRes.getString(android.R.string.paste);
            items.add(new MenuItem(TextMenuIds.PASTE, label, android.R.attr.actionModePasteDrawable, pasteHandler));
        }

        // The selection's length is compared with the text length: for a 10-character text,
        // selection 0..10 hides select-all, while 3..10 and 2..5 show it.
        boolean canSelectAll = DpOffset.length(selection.getSelectionRange().selection)
                != selection.getSelectionRange().text.value.length();
        SelectAllAction selectAll = new SelectAllAction(selection, (byte) 0);
        SelectAllAction selectAll2 = new SelectAllAction(selection, (byte) 1);
        Resources selectAllRes = context.getResources();
        // Select-all passes its kind-1 action first and its kind-0 action second, while the other
        // handlers pass a single action and null.
        ActionHandler selectAllHandler = new ActionHandler(selectAll2, selectAll, (byte) 25);
        if (canSelectAll) {
            String label = selectAllRes.getString(android.R.string.selectAll);
            items.add(new MenuItem(TextMenuIds.SELECT_ALL, label, android.R.attr.actionModeSelectAllDrawable, selectAllHandler));
        }

        // Autofill is offered only on API 26 and later, and only when the field is editable and
        // the selection is collapsed, which is the opposite of the cut and copy condition.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canAutofill = selection.isEditable() && DpOffset.isCollapsed(selection.getSelectionRange().selection);
            SelectAllAction autofillAction = new SelectAllAction(selection, (byte) 2);
            Resources autofillRes = context.getResources();
            ActionHandler autofillHandler = new ActionHandler(autofillAction, null, (byte) 25);
            if (canAutofill) {
                // The type, label resource and icon attribute come from MenuKind.Autofill rather
                // than from TextMenuIds and the android resources used above.
                Object type = menuKind.type;
                String label = autofillRes.getString(menuKind.labelRes);
                int icon = menuKind.iconAttr;
                items.add(new MenuItem(type, label, icon, autofillHandler));
            }
        }

        items.add(separator);
        return Unit.INSTANCE;
    }
}
