/*
 * A value-change handler (value -> Unit) under the name its users give it: BannerLoadFunction's
 * onValueChange, MultiLambda's dialog rows, ComposeUiHelper's number row (PrefLaunchAction). The same
 * Function1 role as ValueFunction.
 */
package unnamed;

public interface ValueHandler extends ValueFunction {
}
