/*
 * One listener class serves several buttons of EditAntiAddictMsgWnd. The action byte given at
 * construction selects what a click does. Save work runs as an AntiAddictMsgLoadLambda on the IO
 * dispatcher in the window's lifecycle scope.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

public final class AntiAddictMsgClickListener implements View.OnClickListener
{
    public final byte action;

    public final EditAntiAddictMsgWnd window;

    public AntiAddictMsgClickListener(final EditAntiAddictMsgWnd wnd, final byte action)
    {
        this.action = action;
        window = wnd;
    }

    @Override
    public final void onClick(View view)
    {
        final byte b = action;
        EditAntiAddictMsgWnd copy = window;

        // Action 1 just closes the window. Action 0 saves only when saving is enabled and
        // otherwise closes. Any other value launches the job in mode 1.
        switch (b) {
            case 1:
                copy.finish();
                return;

            case 0:
                // saveEnabled is read through the window's view model and cast to Boolean. When it
                // is false there is nothing to save, so the window simply finishes.
                // (Launched on the main dispatcher: the job runs its task on the background dispatcher and
                // then touches the window's message field.)
                if ((Boolean) copy.viewModel.getValue().saveEnabled.getValue()) {
                    CoroutineLauncher.launch(ContextResolver.resolve(copy), CoroutineDispatchers.Main, 0, new AntiAddictMsgLoadLambda(copy, (byte) 0), 2);
                } else {
                    copy.finish();
                }
                return;

            default:
                CoroutineLauncher.launch(ContextResolver.resolve(copy), CoroutineDispatchers.Main, 0, new AntiAddictMsgLoadLambda(copy, (byte) 1), 2);
                return;
        }
    }
}
