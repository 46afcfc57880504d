package unnamed;

/**
 * A ResultListener whose result arrives as a plain Object, left for subclasses to cast.
 */
public abstract class ObjectCallback implements ResultListener {
	public abstract void onResult(Object value);
}
