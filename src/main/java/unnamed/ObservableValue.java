/*
 * A value that lifecycle owners observe: an androidx MutableLiveData that may also be written
 * with set (the same as setValue, main thread only).
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObservableValue<T> extends MutableLiveData<T> {
	public ObservableValue() {
		super();
	}

	public ObservableValue(T value) {
		super(value);
	}

	public void set(T value) {
		setValue(value);
	}
}
