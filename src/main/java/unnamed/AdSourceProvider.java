/*
 * Declares two getters, returning a dramerex.px2 and a dramerex.md1.
 */
package unnamed;

public interface AdSourceProvider {
  dramerex.px2 getPrimaryConfig();

  dramerex.md1 getSecondaryConfig();
}
