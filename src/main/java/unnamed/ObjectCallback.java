package unnamed;

/**
 * A ResultListener whose result arrives as a plain Object, left for subclasses to cast. It is also
 * a HandlerScheduler delivery target: a payload sent to it arrives in onResult.
 */
public abstract class ObjectCallback extends PostTarget implements ResultListener {
	public abstract void onResult(Object value);

	@Override
	public void onDispatch(Object payload) {
		onResult(payload);
	}
}
