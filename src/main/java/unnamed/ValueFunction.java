/*
 * A one-argument function (kotlin Function1) under the name its callers use: the today-usage priority
 * row's setter (ComposeContentLambda3 kind 13), layout offset lambdas.
 */
package unnamed;

public interface ValueFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
