/*
 * Tests an AdListener for acceptance or rejection, and maps a RenderSource to a FeatureFlow.
 */
package unnamed;

public interface RequestFilter {
    boolean accepts(AdListener adListener);

    FeatureFlow transform(RenderSource renderer);

    boolean rejects(AdListener adListener);
}
