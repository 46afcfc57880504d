/*
 * The window that hosts the bubble ignored-apps pages (BubbleIgnoredAppsWnd); DataFragment keeps
 * it while attached and pushes its counts into it.
 */
package unnamed;

public interface BubbleHost {
}
