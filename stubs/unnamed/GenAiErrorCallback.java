/*
 * Stand-in for ML Kit GenAI's internal failure callback (obfuscated in the shipped library, not
 * served by Maven Central): BillingCallbackWrapper's GenAI role receives service failures through it.
 */
package unnamed;

public interface GenAiErrorCallback {
    void onError(GenAiException exception);
}
