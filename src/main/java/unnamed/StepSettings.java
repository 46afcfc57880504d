/*
 * View model of the startup host (Constants): the step being run, live in stepState and kept in
 * the saved state under "step", so a recreated host goes on at that step.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StepSettings extends ViewModel {
    public final androidx.lifecycle.SavedStateHandle savedState;
    public final MutableLiveData<Integer> stepState = new MutableLiveData<>(0);

    public StepSettings(androidx.lifecycle.SavedStateHandle savedState) {
        this.savedState = savedState;
    }
}
