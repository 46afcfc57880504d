/*
 * The success-continuation role of the decompiled Task chains (play-services SuccessContinuation:
 * then(result) answers the next task once the previous one succeeded). SettingsFetchContinuation and
 * ClientRequestDispatcher's settings kind implement it, each returning its own task type.
 */
package unnamed;

public interface TaskContinuation {
    Object then(Object result);
}
