/*
 * Stands in for the next-gen ads SDK's request context that a parsed ad response keeps (dramerex.vc1) and
 * AdRequestWrapper3 restores; the stand-in ads SDK sends no requests, so it carries nothing.
 */
package unnamed;

public final class AdRequestContext {
}
