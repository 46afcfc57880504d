/*
 * The panel InitUsageLambda samples the usage for: the fixed bubble (UsageBubbleView, Android 11+) and the
 * movable one (FloatingBubble). Both read the "high_usage_bubble" BubblePrefs (f_sf display mode, f_ic icon)
 * and count the launchers and this app as "no app in front".
 */
package unnamed;

public interface UsageSampleHost {
    boolean shouldIgnore(String packageName);

    BubblePrefs getBubbleState();
}
