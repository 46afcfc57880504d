/*
 * Declares an analytics facade: logging events and screen views, setting default event parameters
 * and the user id, reading or clearing user and conditional properties, and reading screen and app
 * identifiers.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void setDefaultEventParameters(Bundle bundle);

    List getConditionalUserProperties(String name, String origin);

    Map getUserProperties(String name, String origin, boolean system);

    void clearConditionalUserProperty(String name);

    String getCurrentScreenName();
    String getAppInstanceId();
    String getGmpAppId();
    long getMaxUserProperties();
    int getUserPropertyCount(String name);
    String getCurrentScreenClass();

    void logEvent(String name, String origin, Bundle bundle);
    void logScreenView(String screenName, String screenClass, Bundle bundle);

    void setUserId(String userId);
}
