/*
 * A single-method callback; LambdaAdapter's default kind passes its key string to it.
 */
package unnamed;

public interface PrefChangeListener
{
    void onValue(String value);
}
