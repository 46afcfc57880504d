/*
 * The UI event asking to open a link in the browser (DispatchingLambda kind 10 opens url through the
 * platform link opener; an unopenable link is ignored).
 */
package unnamed;

public final class OpenLinkEvent implements UiEvent {
    public final String url;

    public OpenLinkEvent(String url) {
        this.url = url;
    }
}
