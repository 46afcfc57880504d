/*
 * Callback that receives a single float value through onValue.
 */
package unnamed;

public interface FloatCallback {
    abstract void onValue(float arg0);
}
