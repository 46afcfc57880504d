/*
 * The assembled UMP consent component (ConfigLoader.createDependencies fills it from its Dagger
 * providers): application, its handle, the main-thread handler and helper, the store, the form
 * loader, the consent information and the session. Other users of this name add members here.
 */
package unnamed;

public class AnimationConfig3 {
    public Object application;
    public Object applicationHandle;
    public Object handler;
    public Object threadHelper;
    public Object storeHolder;
    public Object viewModelSource;
    public Object consentPrompt;
    public Object sessionInfo;

    public AnimationConfig3() {
    }
}
