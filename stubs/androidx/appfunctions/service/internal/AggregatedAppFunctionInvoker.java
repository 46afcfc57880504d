/*
 * Stands in for androidx.appfunctions' AggregatedAppFunctionInvoker (not served); only passed along.
 */
package androidx.appfunctions.service.internal;

public class AggregatedAppFunctionInvoker {
}
