/*
 * Declares callbacks for a start, progress and finish sequence plus a result callback, and maps
 * integer error codes to AiCoreErrorCode values. dispatchEvent is a default method that funnels
 * events into onProgress, so implementers need supply only the abstract methods.
 */
package unnamed;

public interface StatusListener {
    void onResult(Object componentBlockRuntime, Object obj, Object obj2);

    static AiCoreErrorCode fromCode(int errorCode) {
        // Known codes fall in bands: -100 to -102, 2 through 18, 27, 28 and 30, 501, and 601 to
        // 607. For example, 603 gives SAPI_BINDING_DIED.
        switch (errorCode) {
            case -102:
                return AiCoreErrorCode.SAPI_INVALID_INPUT_IMAGE;
            case -101:
                return AiCoreErrorCode.SAPI_AICORE_INCOMPATIBLE;
            case -100:
                return AiCoreErrorCode.SAPI_REQUEST_TOO_SMALL;
            case 2:
                return AiCoreErrorCode.SAPI_BAD_DATA;
            case 3:
                return AiCoreErrorCode.SAPI_BAD_REQUEST;
            case 4:
                return AiCoreErrorCode.SAPI_REQUEST_PROCESSING_ERROR;
            case 5:
                return AiCoreErrorCode.SAPI_COMPUTE_ERROR;
            case 6:
                return AiCoreErrorCode.SAPI_IPC_ERROR;
            case 7:
                return AiCoreErrorCode.SAPI_CANCELLED;
            case 8:
                return AiCoreErrorCode.SAPI_NOT_AVAILABLE;
            case 9:
                return AiCoreErrorCode.SAPI_BUSY;
            case 10:
                return AiCoreErrorCode.SAPI_SERVICE_PROCESSING_ERROR;
            case 11:
                return AiCoreErrorCode.SAPI_RESPONSE_PROCESSING_ERROR;
            case 12:
                return AiCoreErrorCode.SAPI_REQUEST_TOO_LARGE;
            case 13:
                return AiCoreErrorCode.SAPI_SUSPENDED;
            case 14:
                return AiCoreErrorCode.SAPI_INTERNAL_ERROR;
            case 15:
                return AiCoreErrorCode.SAPI_RESPONSE_GENERATION_ERROR;
            case 16:
                return AiCoreErrorCode.SAPI_NOT_SUPPORTED;
            case 17:
                return AiCoreErrorCode.SAPI_SUSPENDED_STATELESS;
            case 18:
                return AiCoreErrorCode.SAPI_INTERNAL_ERROR_DOUBLE_MODEL_LOAD_ATTEMPT;
            case 27:
                return AiCoreErrorCode.SAPI_PER_APP_BATTERY_USE_QUOTA_EXCEEDED;
            case 28:
                return AiCoreErrorCode.SAPI_PER_DEVICE_BATTERY_USE_QUOTA_EXCEEDED;
            case 30:
                return AiCoreErrorCode.SAPI_BACKGROUND_USE_BLOCKED;
            case 501:
                return AiCoreErrorCode.SAPI_NOT_ENOUGH_DISK_SPACE;
            case 601:
                return AiCoreErrorCode.SAPI_BINDING_FAILURE;
            case 602:
                return AiCoreErrorCode.SAPI_SERVICE_DISCONNECTED;
            case 603:
                return AiCoreErrorCode.SAPI_BINDING_DIED;
            case 604:
                return AiCoreErrorCode.SAPI_NEEDS_SYSTEM_UPDATE;
            case 605:
                return AiCoreErrorCode.SAPI_NULL_BINDING;
            case 606:
                return AiCoreErrorCode.SAPI_FEATURE_NOT_FOUND;
            case 607:
                return AiCoreErrorCode.SAPI_APK_SERVING_GROUP_MISMATCH;
            // Every other code, such as 0, 1, 19 to 26, 29, -103 or 608, maps to UNKNOWN_ERROR
            // rather than failing.
            default:
                return AiCoreErrorCode.UNKNOWN_ERROR;
        }
    }

    /**
     * The third argument is dropped, and only the two ints reach onProgress.
     */
    default void dispatchEvent(int i, int i2, Object obj) {
        onProgress(i, i2);
    }

    /**
     * With onResult, onStart, onProgress and onFinished all abstract, this is not a functional
     * interface and cannot be a lambda target.
     */
    void onStart();

    void onProgress(int i, int i2);

    void onFinished();
}
