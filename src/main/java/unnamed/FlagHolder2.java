/*
 * Evaluates UsageHistoryUtil.isApi34() once, at class initialization, and keeps the result.
 */
package unnamed;

public abstract class FlagHolder2 {
    public static final boolean enabled = UsageHistoryUtil.isApi34();
}
