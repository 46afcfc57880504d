/*
 * Stand-in for the value AutoEmailHelper.isErrorCode reads (a result carrying an int code; codes below -1 are
 * errors). ErrorContext, the name the copy used, is the GMS task-source role elsewhere in the tree.
 */
package unnamed;

public class CodedValue {
    public int code;
}
