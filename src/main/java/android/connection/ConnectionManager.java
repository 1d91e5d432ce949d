package android.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.util.Properties;

public class ConnectionManager {
	/**
	 * Holds the first context's ConnectivityManager for the life of the process. Later calls reuse
	 * it, whatever context they pass.
	 */
	private static ConnectivityManager mCM;

	/**
	 * This method checks if there's a running connection.
	 * @param context The context.
	 * @return True if the connection has been established. False otherwise.
	 */
	@SuppressWarnings("static-access")
	private static boolean checkConnection(Context context) {
		initConnection(context);

		boolean isConnected = false;
		NetworkInfo activeInfo = mCM.getActiveNetworkInfo();
		// With no active network the result is false, not an error.
		if (activeInfo != null)	isConnected = activeInfo.isConnected();

		return isConnected;
	}

	/**
	 * This method initializes the connection manager.
	 * @param context The context.
	 * @return True if the initialization has been made successfully.
	 */
	public static boolean initConnection(Context context) {
		// The proxy is copied into system properties only on this first call. A proxy change after
		// that is not picked up.
		if (mCM == null) {
			mCM = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
			// Configure the network proxy.
			setNetworkProxy();
		}
        // This always returns true.
        return true;
	}

	/**
	 * This method checks a connection.
	 * @param context The context.
	 * @return True if the connection has been established. False otherwise.
	 */
	public static boolean isConnected(Context context) {
		return checkConnection(context);
	}

	/**
	 * This method setups a connection proxy.
	 */
	private static void setNetworkProxy() {
		 // Proxy configuration.
        try {
	       	 Properties systemProperties = System.getProperties();
	            // If getDefaultHost returns null, toString throws. The catch below then leaves
	            // both properties unset.
	            systemProperties.put(
	                    "http.proxyHost", Proxy.getDefaultHost()
	                            .toString());
	            systemProperties.put(
	                    "http.proxyPort",
	                    Integer.toString(Proxy.getDefaultPort()));

	            // Writes the proxy settings back so that HTTP clients anywhere in this process use
	            // them.
	            System.setProperties(systemProperties);
        } catch (SecurityException e) {}
         catch (NullPointerException e) {}
	}
}
