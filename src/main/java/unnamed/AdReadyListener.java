/*
 * R8 marker interface that TaggedHolder (and other R8-merged callback classes) implements. It is a
 * ConsentListener: AdManager2.showAdInContainer hands a TaggedHolder (kind 18, the banner load)
 * to AdManager.loadAds, which tells it whether ads may be requested.
 */
package unnamed;

public interface AdReadyListener extends ConsentListener {
}
