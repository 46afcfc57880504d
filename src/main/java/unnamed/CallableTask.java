/*
 * Runs a task chosen by taskId. Id 0 returns AlarmController.fromValue applied to ug2.鷫(). Id 1
 * builds a ScopeObject named "internal.platform" with one "getVersion" member. Any other id
 * returns null. Only ids 1 and 2 have shared instances, so INSTANCE_TWO always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public static final CallableTask INSTANCE_ONE = new CallableTask((byte) 1);
    public static final CallableTask INSTANCE_TWO = new CallableTask((byte) 2);
    public final byte taskId;

    public CallableTask(byte taskId) {
        this.taskId = taskId;
    }

    @Override
    public final Object call() {
        switch(taskId) {
            case 0:
                return MeasurementModules.appMetadataModule();
            case 1:
                ScopeObject platform = new ModeFunction("internal.platform", (byte) 4);
                ModeFunction getVersion = new ModeFunction("getVersion", (byte) 3);
                // The member is registered under the same name it was built with, so a lookup of
                // "getVersion" on the returned object finds it.
                platform.members.put("getVersion", getVersion);
                return platform;
            default:
                return null;
        }
    }
}
