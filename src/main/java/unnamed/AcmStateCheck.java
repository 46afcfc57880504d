/*
 * Reports whether AdManager's initialization state equals 2, reading it under the class lock.
 */
package unnamed;

public final class AcmStateCheck implements FactoryProvider {
    @Override
    public final Object invoke() {
        synchronized (AdManager.class) {
            return AdManager.initState == 2;
        }
    }
}
