/*
 * Receives either a native ad renderer on success or an ApiError on failure.
 */
package unnamed;

public interface ResultCallback4 {
    void onSuccess(NativeAdRenderer renderer);

    void onFailure(ApiError error);
}
