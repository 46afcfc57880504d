/*
 * Request contract exposing the request object and its tagged callback.
 */
package unnamed;

public interface RequestCallbacks extends RequestBase {
        public dramerex.tk0 getRequest();

        public TaggedValue3 getCallback();
}
