/*
 * Stand-in for the UMP SDK's internal form-component holder (ConsentFormStore.componentProvider):
 * the component (a ComponentHolder) the form loader is built from. UMP is not served.
 */
package unnamed;

public final class ComponentWrapper {
    public Object component;
}
