/*
 * Bridges an Android CancellationSignal to one of several cancel actions, chosen by the mode byte.
 * Modes 0 to 2 cancel the target as a LoadDeferred, passing null. Modes 1 and 2 first read a
 * static int from the extension or the platform app-function service. Any other mode treats the
 * target as a SelectionState and resets its banner's position and offset to DpOffset.ZERO.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.appfunctions.ExtensionAppFunctionService;
import androidx.appfunctions.PlatformAppFunctionService;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener
{
    public final byte mode;
    public final Object target;

    public CancelSignalListener(Object target, byte mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel()
    {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode)
        {
            case 0:
            {
                ((LoadDeferred) target).cancel(null);
                break;
            }

            case 1:
            {
                ActiveTask task = (LoadDeferred) target;
                int value = ExtensionAppFunctionService.鱘;
                task.cancel(null);
                break;
            }

            case 2:
            {
                ActiveTask task = (LoadDeferred) target;
                int value = PlatformAppFunctionService.鱘;
                task.cancel(null);
                break;
            }

            default:
            {
                SelectionState selectionState = (SelectionState) target;
                // Only this branch accepts a null target. banner is re-read before each call, and
                // each call is skipped when it is null.
                if (selectionState != null)
                {
                    BannerState banner = selectionState.banner;
                    if (banner != null)
                    {
                        banner.setPosition(DpOffset.ZERO);
                    }

                    BannerState banner2 = selectionState.banner;
                    if (banner2 != null)
                    {
                        banner2.setOffset(DpOffset.ZERO);
                    }
                }
            }
        }
    }
}
