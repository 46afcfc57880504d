/*
 * Supplies an AdRenderer through getAdInfo.
 */
package unnamed;

public interface AdInfoProvider {
    AdRenderer getAdInfo();
}
