/*
 * Forwards each log level to AppLogger under one fixed tag, so callers pass only text and value,
 * and these calls log only while AppLogger.DEBUG is true.
 */
package android.logger;

public class LoggerUtil {
    
    private static final String TAG = "[UTIL]";
    
    public static void LOGV(String Text, String Value) {
        AppLogger.LoggerV(TAG, Text, Value);
    }
    
    public static void LOGD(String Text, String Value) {
        AppLogger.LoggerD(TAG, Text, Value);
    }
    
    public static void LOGI(String Text, String Value) {
        AppLogger.LoggerI(TAG, Text, Value);
    }
    
    public static void LOGW(String Text, String Value) {
        AppLogger.LoggerW(TAG, Text, Value);
    }
    
    public static void LOGE(String Text, String Value) {
        AppLogger.LoggerE(TAG, Text, Value);
    }

}
