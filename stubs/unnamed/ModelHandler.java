/*
 * Stand-in for ML Kit GenAI's internal feature-model handler (obfuscated in the shipped library,
 * not served by Maven Central): the current request handle (null when none runs) and the status
 * listener its error callback (BillingCallbackWrapper.onError) forwards failures to.
 */
package unnamed;

public final class ModelHandler {
    public StatusHandle handle;
    public final StatusListener listener;

    public ModelHandler(StatusListener listener) {
        this.listener = listener;
    }
}
