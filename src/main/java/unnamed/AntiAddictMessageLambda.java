/*
 * Runs one of three coroutine bodies for an EditAntiAddictMsgWnd, chosen by the variant byte.
 * Variant 0 saves the window's text as a JSON array. Variant 1 joins ten string resources, and
 * variant 2 joins what ComposeUtils.loadMessages returns for the window. invoke always builds a
 * fresh copy through create, bound to the given continuation, and runs its invokeSuspend with
 * Unit.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

import java.util.ArrayList;

import org.json.JSONArray;

public final class AntiAddictMessageLambda extends SuspendLambdaBase implements BinaryInvoker {
    public final EditAntiAddictMsgWnd wnd;
    /**
     * create maps any value other than 0 or 1 to 2. invoke and invokeSuspend send such values to
     * their default branch, which runs the variant 2 code.
     */
    public final byte variant;

    public AntiAddictMessageLambda(EditAntiAddictMsgWnd wnd, ResumableContinuation2 resumableContinuation, byte variant) {
        super(2, resumableContinuation);
        this.variant = variant;
        this.wnd = wnd;
    }

    @Override
    public final ResumableContinuation2 create(ResumableContinuation2 completion, Object value) {
        // The value argument is ignored; only the window, the variant and the completion carry
        // over to the new instance.
        switch (this.variant) {
            case 0:
                return new AntiAddictMessageLambda(this.wnd, completion,  (byte) 0);
            case 1:
                return new AntiAddictMessageLambda(this.wnd, completion, (byte) 1);
            default:
                return new AntiAddictMessageLambda(this.wnd, completion, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        final ScopeReceiver scope = (ScopeReceiver) scopeArg;
        final ResumableContinuation2 continuation = (ResumableContinuation2) continuationArg;
        switch (this.variant) {
            case 0:
                ((AntiAddictMessageLambda)this.create(continuation, scope))
                        .invokeSuspend(Unit.INSTANCE);
                // Variant 0 discards the result of invokeSuspend and answers Unit. Variants 1 and
                // 2 pass back that result, the joined text.
                return Unit.INSTANCE;

            case 1:
                return ((AntiAddictMessageLambda)this.create(continuation, scope))
                        .invokeSuspend(Unit.INSTANCE);
            default:
                return ((AntiAddictMessageLambda)this.create(continuation, scope))
                        .invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RemotePreferences storage;

        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(result);

                int DEFAULT_STATE = EditAntiAddictMsgWnd.DEFAULT_STATE;
                String input = ((EditText)wnd.messageField.getValue())
                        .getText().toString(); // 获取用户输入
                ArrayList result2 = new ArrayList(); // 保存结果的集合

                // 按换行符分割字符串，过滤空行
                for (Object unfilterdElement: StringUtils.split(input, new String[]{"\n"}, 6)) {
                    String filterdElement = (String) unfilterdElement;
                    // Empty pieces are dropped, so if split yields a, an empty piece and b, two
                    // entries are kept. A piece of only spaces is not empty, so it is kept and
                    // passed through collapseWhitespace.
                    if (filterdElement.length() > 0) {
                        result2.add(TextFormatUtils.collapseWhitespace(filterdElement));
                    }
                }

                storage = PrefsContentProvider.obtainSecureStorage(this.wnd, "anti_addict"); // 获取存储
                // getClass() dereferences storage, so a null storage fails here before the editor
                // is built.
                storage.getClass();
                SettingsEditor editor = new SettingsEditor(storage);

                String[] elementArr = (String[]) result2.toArray(new String[0]);
                JSONArray jsonArr = new JSONArray();
                if (elementArr != null) {
                    String[] strArr = elementArr;
                    int length = elementArr.length;

                    for(int i = 0; i < length; ++i) {
                        String elem = strArr[i];
                        jsonArr.put(elem);
                    }
                }

                // The whole list is written as one JSON array string under key q of the
                // anti_addict storage. Input with no non-empty lines gives an empty array.
                editor.putString("q", jsonArr.toString());
                editor.commit();

                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);

                String[] messages = new String[10];
                Resources resources = this.wnd.getResources();
                messages[0] = resources.getString(2131886131);
                messages[1] = resources.getString(2131886123);
                messages[2] = resources.getString(2131886124);
                messages[3] = resources.getString(2131886125);
                messages[4] = resources.getString(2131886126);
                messages[5] = resources.getString(2131886127);
                messages[6] = resources.getString(2131886128);
                messages[7] = resources.getString(2131886129);
                messages[8] = resources.getString(2131886130);
                messages[9] = resources.getString(2131886122);

                return ArrayUtils2.join(messages, "\n", "\n", 58);

            default:
                ResultKt.throwOnFailure(result);

                // Same join call as variant 1, but over the messages loaded for the window instead
                // of fixed resources.
                return ArrayUtils2.join(ComposeUtils.loadMessages(wnd),
                        "\n", "\n", 58);
        }

    }

}
