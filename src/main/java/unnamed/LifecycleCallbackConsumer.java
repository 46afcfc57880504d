/*
 * Calls one EventDispatcher lifecycle method on each accepted object, chosen by the fixed type
 * code: 0 pause, 1 create, 2 attach, 3 destroy, 4 detach, 5 save instance state, 6 resume, and any
 * other value stop.
 */
package unnamed;

import java.util.function.Consumer;

public final class LifecycleCallbackConsumer implements Consumer {
	public final byte type;
	public LifecycleCallbackConsumer(byte type) {
		super();
		this.type = type;
	}
	@Override
	public final void accept(Object t) {
		switch(type) {
		case 0:
			((EventDispatcher)t).onPause();
			break;
		case 1:
			((EventDispatcher)t).onCreate();
			break;
		case 2:
			((EventDispatcher)t).onAttach();
			break;
		case 3:
			((EventDispatcher)t).onDestroy();
			break;
		case 4:
			((EventDispatcher)t).onDetach();
			break;
		case 5:
			((EventDispatcher)t).onSaveInstanceState();
			break;
		case 6:
			((EventDispatcher)t).onResume();
			break;
		default:
			((EventDispatcher)t).onStop();
		}
	}
}
