/*
 * Stand-in for the GMS measurement service interface (IMeasurementService) as TaggedRunnable's
 * copied measurement kinds 27/28 call it (first-commit name ServiceProxy, which is also the name of
 * src/main/java/unnamed/ServiceProxy.java, a Room invalidation-service proxy of another role). No measurement service is
 * bound in this build: nothing implements it.
 */
package unnamed;

import android.os.RemoteException;

public interface MeasurementService {
    void setCurrentScreen(long id, String screenName, String screenClass, String packageName) throws RemoteException;

    void onBackground(Object appMetadata) throws RemoteException;
}
