/*
 * Static helpers for screen orientation and axis mapping, device and network identifiers, package
 * checks, recursive view cleanup, and small string conversions such as hashing, base64, XOR and
 * three-digit decimals. Each method stands alone and takes a Context or View where it needs one.
 * The only shared state is the four convert fields, which convertToDecimal(long) overwrites on
 * each call. Most methods swallow their checked exceptions and return a fallback such as an empty
 * string, null or false.
 */
package android.misc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.HttpRequest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

public class MiscUtils {

    /**
     * Scratch storage for convertToDecimal(long); each call sets all four before reading them, so
     * afterwards they hold that call's seconds and millisecond parts.
     */
    private static long convertMilliseconds = 0;
    private static long convertSeconds = 0;
    private static String convertMillisecondsText = "";
    private static String convertSecondsText = "";
    
    // Returns the display rotation; when it is ROTATION_0, falls back to the configuration
    // orientation and then to the display's aspect ratio.
    public static int getScreenOrientation(Context context, WindowManager windowManager){
        Display display = windowManager.getDefaultDisplay();
        int orientation = display.getOrientation();
        // Only a zero rotation triggers the fallbacks; any other rotation value is returned as it
        // is.
        if(orientation==Surface.ROTATION_0) {
            orientation = context.getResources().getConfiguration().orientation;
            if(orientation==Configuration.ORIENTATION_UNDEFINED) {
                if(display.getWidth()==display.getHeight()){
                    orientation = Configuration.ORIENTATION_SQUARE;
                } else { 
                    if(display.getWidth() < display.getHeight()){
                        orientation = Configuration.ORIENTATION_PORTRAIT;
                    } else { 
                        orientation = Configuration.ORIENTATION_LANDSCAPE;
                    }
                }
            }
        }
        return orientation;
    }
    
    /**
     * Returns 1 for every orientation; the argument is not read.
     */
    public static int getSignalX(int Orientation) {
        int sig = 1;
        return sig;
    }
    
    /**
     * Sign for the Y axis: 1 in portrait, and -1 for landscape, square or undefined.
     */
    public static int getSignalY(int Orientation) {
        int sig = -1;
        if (Orientation==Configuration.ORIENTATION_PORTRAIT) {
            sig = 1;
        }
        return sig;
    }
    
    /**
     * Index of the axis treated as X: 0 in portrait and 1 otherwise, the mirror of getAxisY, so
     * the two axes swap whenever the device is not in portrait.
     */
    public static int getAxisX(int Orientation) {
        int x = 1;
        if (Orientation==Configuration.ORIENTATION_PORTRAIT) {
            x = 0;
        }
        return x;
    }
    
    public static int getAxisY(int Orientation) {
        int y = 0;
        if (Orientation==Configuration.ORIENTATION_PORTRAIT) {
            y = 1;
        }
        return y;
    }
    
    /**
     * Gives the same result as getSignalY for every input.
     */
    public static int getAxisSignalY(int Orientation) {
        int sig = -1;
        if (Orientation==Configuration.ORIENTATION_PORTRAIT) {
            sig = 1;
        }
        return sig;
    }
    
    /**
     * Walks the interfaces and their addresses in the order the system reports them and returns
     * the first non-loopback one, which can be IPv4 or IPv6; a SocketException or no match yields
     * an empty string.
     */
    public static String getLocalIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }
    
    /**
     * Returns whatever HttpRequest.fetch gives for this URL with an empty second argument.
     */
    public static String getIPAddress(String url) {
        return HttpRequest.fetch(url, "");
    }
    
    /**
     * Recurses depth first through ViewGroups and sets the text color only on TextView leaves; a
     * null view is ignored, and an exception ends that call without reaching the caller.
     */
    public static void changeColors(View v, int color) {
        if(v!=null) {
            try {
                if(v instanceof ViewGroup) {
                    for(int i=0; i<((ViewGroup)v).getChildCount(); i++) {
                        changeColors(((ViewGroup)v).getChildAt(i), color);
                    }
                } else {
                    if(v instanceof TextView) {
                        ((TextView)v).setTextColor(color);
                    }
                }
            } catch(Exception e){
            }
        }
    }
    
    /**
     * Copies the app-private file local_ID.ghost to online_ID.ghost, replacing any old copy
     * because MODE_PRIVATE truncates. If the source cannot be opened, no destination is created,
     * and every IOException is ignored.
     */
    public static void ghostCopy(Context context, String ID) {
        try (FileInputStream fis = context.openFileInput("local_"+ID+".ghost");
            FileOutputStream fos = context.openFileOutput("online_"+ID+".ghost", Context.MODE_PRIVATE)) {
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fos.write(buffer);
        } catch (IOException e) {
        }
    }
    
    /**
     * Reads the package's ApplicationInfo and tests FLAG_DEBUGGABLE; an unknown package gives
     * false.
     */
    public static boolean isDebuggable(Context context, String packageName) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo=context.getPackageManager().getApplicationInfo(packageName,2);
            if (( appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE ) == ApplicationInfo.FLAG_DEBUGGABLE) {
                debuggable = true;
            }
        } catch(PackageManager.NameNotFoundException e) {
        }
        return debuggable;
    }
    
    /**
     * Tries identifiers in order: ANDROID_ID unless it is null, empty or one excluded value; then
     * the Wi-Fi MAC without colons plus "ffff", so 00:11:22:33:44:55 gives 001122334455ffff; then
     * Installation.id; and last a random decimal below 999999999, which changes from call to call.
     */
    public static String getAndroidID(Context context) {
        String ID = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (ID==null || ID.length()<=0 || ID.equals("9774d56d682e549c")) {
            ID = null;
            WifiManager wim = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wim.getConnectionInfo();
            String macAddress = wInfo.getMacAddress();
            if (macAddress!=null) {
                ID = macAddress.replace(":", "").concat("ffff");
            }
            if (ID==null || ID.length()<=0) {
                ID = Installation.id(context);
                if (ID==null || ID.length()<=0) {
                    ID = "" + new Random().nextInt(999999999);
                }
            }
        }
        return ID;
    }
    
    /**
     * Joins ANDROID_ID, or a fixed 16-character default when it is null, with a 16-character MAC
     * part. With ID a1b2 and MAC 00:11:22:33:44:55 the result is a1b2001122334455ffff; a null
     * WifiInfo or MAC gets the fixed MAC fallback.
     */
    public static String getDeviceID(Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (id==null) {
            id = "abcdef012345789a";
        }
        WifiManager wim = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wim.getConnectionInfo();
        String macAddress = null;
        if (wInfo!=null) {
            macAddress = wInfo.getMacAddress();
        }
        macAddress = (macAddress!=null)?macAddress.replace(":","")+"ffff":"aabbccddeeffffff";
        return id + macAddress;
    }
    
    /**
     * Same layout as getDeviceID with the package name inserted between the two parts, so the same
     * device gives a different value for each app.
     */
    public static String getUniqueID(Context context) {
        String packageName = context.getPackageName();
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (id==null) {
            id = "abcdef012345789a";
        }
        id = id.concat(packageName);
        WifiManager wim = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wim.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();
        macAddress = (macAddress!=null)?macAddress.replace(":","")+"ffff":"aabbccddeeffffff";
        return id + macAddress;
    }

    /**
     * True when at least one activity resolves a VIEW intent for a market: URI.
     */
    public static boolean hasMarketInstalled(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dummy"));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        return (infos != null) && (infos.size() > 0);
    }
    
    /**
     * Like hasMarketInstalled, but it counts only a resolving activity whose package name starts
     * with a fixed prefix. It logs every candidate package through Log.d directly, which ignores
     * AppLogger.DEBUG.
     */
    public static boolean hasAndroidMarketInstalled(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dummy"));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        if (infos != null && infos.size() > 0) {
            for (int i=0; i<infos.size(); i++) {
                Log.d("[PJ]", "aaa "+infos.get(i).activityInfo.packageName);
                if (infos.get(i).activityInfo.packageName.startsWith("com.android.vending")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Recycles the bitmaps behind the background and, for an ImageView, its drawable, then
     * detaches them from the view. A drawable that is not a BitmapDrawable makes the cast throw,
     * and the catch ends the method there, so the later steps are skipped.
     */
    public static void recycleBitmap(View view) {
        if(view!=null) {
            try {
                if (view.getBackground()!=null) {
                    if (((BitmapDrawable)view.getBackground()).getBitmap()!=null) {
                        ((BitmapDrawable)view.getBackground()).getBitmap().recycle();
                    }
                    view.getBackground().setCallback(null);
                    view.setBackgroundDrawable(null);
                }
                if (view instanceof ImageView) {
                    if (((ImageView)view).getDrawable()!=null) {
                        if (((BitmapDrawable)((ImageView)view).getDrawable()).getBitmap()!=null) {
                            ((BitmapDrawable)((ImageView)view).getDrawable()).getBitmap().recycle();
                        }
                        ((ImageView)view).getDrawable().setCallback(null);
                    }
                    ((ImageView)view).setImageDrawable(null);
                    ((ImageView)view).setBackgroundDrawable(null);
                }
            } catch(Exception e){
            }
        }
    }
    
    /**
     * Tears down a view tree without recycling bitmaps. It drops backgrounds and image drawables,
     * destroys WebViews and clears listeners, then recurses into the children before removing
     * them.
     */
    public static void unbindDrawables(View view) {
        if(view!=null) {
            try {
                if (view.getBackground()!=null) {
                    ((BitmapDrawable)view.getBackground()).getBitmap();
                    view.getBackground().setCallback(null);
                    view.setBackgroundDrawable(null);
                }
                if (view instanceof ImageView) {
                    if (((ImageView)view).getDrawable()!=null) {
                        ((BitmapDrawable)((ImageView)view).getDrawable()).getBitmap();
                        ((ImageView)view).getDrawable().setCallback(null);
                    }
                    ((ImageView)view).setImageDrawable(null);
                    ((ImageView)view).setBackgroundDrawable(null);
                }
                if (view instanceof WebView) {
                    ((WebView)view).destroyDrawingCache();
                    ((WebView)view).destroy();
                }
                // Each listener reset sits in its own try, so a failure in one still lets the
                // other resets and the child walk run.
                try{view.setOnClickListener(null);}catch (Throwable t){}
                try{view.setOnCreateContextMenuListener(null);}catch (Throwable t){}
                try{view.setOnFocusChangeListener(null);}catch (Throwable t){}
                try{view.setOnKeyListener(null);}catch (Throwable t){}
                try{view.setOnLongClickListener(null);}catch (Throwable t){}
                try{view.setOnClickListener(null);}catch (Throwable t){}
                // Children are visited before removeAllViews; removing them first would leave
                // getChildCount at zero and skip them.
                if(view instanceof ViewGroup) {
                    for(int i=0; i<((ViewGroup)view).getChildCount(); i++) {
                        unbindDrawables(((ViewGroup)view).getChildAt(i));
                    }
                    ((ViewGroup)view).removeAllViews();
                }
            } catch(Exception e){
            }
        }
    }
    
    /**
     * Builds an exception without throwing it and returns its printed stack trace, which shows the
     * caller's call path with the text as the message.
     */
    public static String printStackTrace(String text) {
        StringWriter errors = new StringWriter();
        IllegalArgumentException e = new IllegalArgumentException(text);
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }
    
    /**
     * Decodes with Base64.DEFAULT flags and reads the bytes as UTF-8; the IOException branch
     * covers UnsupportedEncodingException and returns null.
     */
    public static String base64decode(String txt) {
        try {
            return new String(android.util.Base64.decode(txt, android.util.Base64.DEFAULT), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
    
    /**
     * XORs character by character, cycling the key: with a key of length 3, message position 4
     * uses key character 1. Applying it again with the same key restores the message. Null inputs
     * give null, and an empty key with a non-empty message makes the modulo throw, which the catch
     * turns into null.
     */
    public static String xorMessage (String message, String key) {        
        if(message==null||key==null) {
            return null;
        }
        char[] keys=key.toCharArray();
        char[] mesg=message.toCharArray();
        int ml = mesg.length;
        int kl = keys.length;
        char[] newmsg = new char[ml];
        try {
            for (int i=0;i<ml;i++){
                newmsg[i]=(char)(mesg[i]^keys[i%kl]);
            }
            return new String(newmsg);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Hashes the string's bytes in the platform default charset and returns lowercase hex, padding
     * each byte to two digits, so byte 0x0a becomes 0a. If MD5 is unavailable it returns an empty
     * string.
     */
    public static String calcMD5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
    
    /**
     * True when at least one activity accepts the intent with CATEGORY_DEFAULT, which
     * MATCH_DEFAULT_ONLY requires.
     */
    public static boolean isCallable(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    
    // Inserts a decimal point before the last three digits, padding with zeros when shorter.
    public static String convertToDecimal(String value) {
        int length = value.length();
        // "5" gives 0.005, "42" gives 0.042 and "12345" gives 12.345; values of four or more
        // digits are split without padding.
        if (length==1) {
            return "0.00"+value;
        } else if (length==2) {
            return "0.0"+value;
        } else if (length==3) {
            return "0."+value;
        }
        return value.subSequence(0, length-3) + "." + value.subSequence(length-3, length);
    }
    
    /**
     * Formats a millisecond count as seconds with three decimals: 12345 gives 12.345. For
     * negatives the sign stays on the seconds and the milliseconds are made absolute, so -1500
     * gives -1.500.
     */
    public static String convertToDecimal(long ms) {
        convertSeconds = (long) Math.floor(ms / 1000);
        convertMilliseconds = (long)Math.abs(Math.floor(ms % 1000));
        // Zero seconds carries no sign, so it is added back by hand: -250 gives -0.250.
        if (convertSeconds==0) {
            convertSecondsText = ms < 0 ? "-0" : "0";
        } else {
            convertSecondsText = ""+convertSeconds;
        }
        if (convertMilliseconds<10) {
            convertMillisecondsText = "00"+convertMilliseconds;
        } else if(convertMilliseconds<100) {
            convertMillisecondsText = "0"+convertMilliseconds;
        } else {
            convertMillisecondsText = ""+convertMilliseconds;
        }
        return convertSecondsText + "." + convertMillisecondsText;
    }
    
    /**
     * Builds a one-line description of a touch event, such as ACTION_MOVE[#0(pid 0)=120,340;#1(pid
     * 1)=200,90], with coordinates truncated to ints.
     */
    public static String dumpMotionEvent(MotionEvent event) {
        String[] ACTION_STRING = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder sb = new StringBuilder();
        int rawAction = event.getAction();
        int action = rawAction & MotionEvent.ACTION_MASK;
        String actionName;
        // Masked action codes beyond the table get an empty name instead of an index error.
        if (action<ACTION_STRING.length) {
            actionName = ACTION_STRING[action];
        } else {
            actionName = "";
        }
        sb.append("ACTION_").append(actionName);
        if (action==MotionEvent.ACTION_POINTER_DOWN||action==MotionEvent.ACTION_POINTER_UP) {
            // For pointer down and up, the bits above the action code hold the index of the
            // pointer that changed, and that index is printed after pid.
            sb.append("(pid ").append(rawAction>>MotionEvent.ACTION_POINTER_ID_SHIFT).append(")");
        }
        sb.append("[");
        for (int i=0; i<event.getPointerCount(); i++) {
            sb.append("#").append(i);
            sb.append("(pid ").append(event.getPointerId(i));
            sb.append(")=").append((int) event.getX(i));
            sb.append(",").append((int) event.getY(i));
            if (i+1 < event.getPointerCount())
            sb.append(";");
        }
        sb.append("]");
        return sb.toString();
    } 
    
}
