/*
 * Immutable request that holds the target package, function id, parameters and activity id, all
 * set once in the constructor.
 */
package unnamed;

import android.app.appfunctions.AppFunctionActivityId;

public final class ExecuteAppFunctionRequest2 {
    public final String packageName;
    public final String functionId;
    public final FunctionParameters functionParameters;
    public final AppFunctionActivityId activityId;

    public ExecuteAppFunctionRequest2(String packageName, String functionId, FunctionParameters functionParameters, AppFunctionActivityId activityId) {
        this.packageName = packageName;
        this.functionId = functionId;
        this.functionParameters = functionParameters;
        this.activityId = activityId;
    }

    /**
     * Labels packageName and functionId as functionMetadata.packageName and functionMetadata.id,
     * and prints the class name as ExecuteAppFunctionRequest without the 2. The parameters and
     * activity id appear in their own string forms.
     */
    @Override
    public final String toString() {
        AppFunctionActivityId activity = this.activityId;
        return StringBuilders.concat("ExecuteAppFunctionRequest(functionMetadata.packageName=", this.packageName, ", functionMetadata.id=", this.functionId, ", functionParameters=").append(this.functionParameters).append(", activityId=").append(activity).append(")").toString();
    }
}
