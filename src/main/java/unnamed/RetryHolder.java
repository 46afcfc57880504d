/*
 * The retry button of the old main window's loading screen: the button, the visibility it gets
 * while a step runs, and the countdown job that enables it again (RetryButtonTask).
 */
package unnamed;

import android.view.View;

import kotlinx.coroutines.Job;

public final class RetryHolder {
    public final View retryButton;
    public final int btnVisibility;
    public Job retryJob;

    public RetryHolder(View retryButton, int btnVisibility) {
        this.retryButton = retryButton;
        this.btnVisibility = btnVisibility;
    }
}
