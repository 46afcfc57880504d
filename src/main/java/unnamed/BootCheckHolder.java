/*
 * The input and outcome of BackgroundTaskCoroutine kind 22: the flags and the mode it evaluates
 * with DirectBootChecker.evaluate, and the result stored back. Nothing in the build makes a kind 22.
 */
package unnamed;

public final class BootCheckHolder {
    public int flags;
    public int mode;
    public Boolean result;
}
