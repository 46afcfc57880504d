/*
 * A one-shot lifecycle observer whose behavior depends on kind. Kind 0 holds an ObservedLifecycle:
 * it posts a DelayedAction to the main handler 500 ms later, then unregisters. Kind 1 holds an
 * activity: it unregisters, then checks whether Play services is available. If not, it logs the
 * status, shows an alert dialog at most once under tag "d61", and finishes the activity. If so, it
 * launches a TaskCoroutine in the activity's lifecycle scope.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.google.android.gms.common.ConnectionResult;

public final class PlayServicesObserver implements LifecycleHook {

    public final byte kind;
    public final Object target;

    public PlayServicesObserver(EmojiCompatInitializer initializer, ObservedLifecycle lifecycle) {
        this.kind = 0;
        this.target = lifecycle;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 owner) {
        // kind is fixed by the constructor used, so each instance always takes the same branch.
        byte currentKind = this.kind;
        switch (currentKind) {
            case 0:
                WidgetSupport.getMainHandler().postDelayed(new DelayedAction((byte) 0), 500L);
                ((ObservedLifecycle)this.target).removeObserver(this);
                break;
            default:
                owner.getLifecycle().removeObserver(this);
                final Constants activity = (Constants)this.target;
                AppServices services = AppServices.INSTANCE;
                services.lazyInit.get();
                if (!GmsAvailability.isPlayServicesAvailable(activity)) {
                    StringBuilder message = new StringBuilder("gms error:");
                    // status stays null when the code is 0, so the logged text is then "gms
                    // error:null".
                    String status = null;
                    int code = GmsAvailability.getPlayServicesStatus(activity);
                    if (code != 0) {
                        Object factory = ErrorDialogFactory.INSTANCE;
                        int constant = PlayServicesConstants.CODE;
                        status = ConnectionResult.龢(code);
                    }
                    DebugLog.log(activity, message.append(status).toString());
                    final androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // The tag lookup stops a second copy of the dialog from being added when one
                    // is already attached.
                    if (fragmentManager.findFragmentByTag("d61") == null) {
                        DialogHelper.showDialog(activity, new AlertDialogFragment(), fragmentManager, "d61");
                    }
                    // Runs whether or not a new dialog was shown.
                    activity.finish();
                } else {
                    CoroutineLauncher.launch(ContextResolver.lifecycleScope(activity), null, 0, new TaskCoroutine(activity, services, null, (byte) 26), 3);
                }
        }
    }

    public PlayServicesObserver(Constants host) {
        this.kind = 1;
        this.target = host;
    }
}
