/*
 * Holds two shared instances created once when the class loads.
 */
package unnamed;

public final class SingletonHolder2 {
	public static final SingletonHolder2 SHARED_INSTANCE = new SingletonHolder2();
	public static final SdkVersionHelper SHARED_DEFAULT = new SdkVersionHelper();
}
