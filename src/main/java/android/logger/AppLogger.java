/*
 * Static wrappers over android.util.Log that write only while the shared DEBUG flag is true,
 * joining the text and value with one space.
 */
package android.logger;

import android.util.Log;

public class AppLogger {

    /**
     * Starts false, so nothing is logged until some code sets it; a null text or value is printed
     * as "null" by string concatenation.
     */
    public static boolean DEBUG;
    
    public static void LoggerV(String Tag, String Text, String Value) {
        if (DEBUG) {
            Log.v(Tag, Text + " " + Value);
        }
    }
    
    public static void LoggerD(String Tag, String Text, String Value) {
        if (DEBUG) {
            Log.d(Tag, Text + " " + Value);
        }
    }
    
    public static void LoggerI(String Tag, String Text, String Value) {
        if (DEBUG) {
            Log.i(Tag, Text + " " + Value);
        }
    }
    
    public static void LoggerW(String Tag, String Text, String Value) {
        if (DEBUG) {
            Log.w(Tag, Text + " " + Value);
        }
    }
    
    public static void LoggerE(String Tag, String Text, String Value) {
        if (DEBUG) {
            Log.e(Tag, Text + " " + Value);
        }
    }

}
