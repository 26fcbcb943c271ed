package com.raldanex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.raldanex.config.AppConfig;
import com.raldanex.util.location.LocationTracker;
import com.raldanex.util.logger.Logger;
import com.raldanex.util.phoneinfo.InstalledAppsInfo;
import com.raldanex.util.phoneinfo.entity.ScreenSize;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class MangoUtils {
    private static final Random random = new Random();

    private MangoUtils() {
    }

    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static AppConfig.Helper getConfigHelper(Context context) {
        return new AppConfig.Helper(context);
    }

    // Values are kept plainly in the SharedPreferences file named by "file"; "password" is not used
    private static SharedPreferences preferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String file, String key, String value, String password) {
        preferences(context, file).edit().putString(key, value).commit();
    }

    public static void putValue(Context context, String file, String key, int value, String password) {
        preferences(context, file).edit().putInt(key, value).commit();
    }

    public static void putValue(Context context, String file, String key, long value, String password) {
        preferences(context, file).edit().putLong(key, value).commit();
    }

    public static void putValue(Context context, String file, String key, boolean value, String password) {
        preferences(context, file).edit().putBoolean(key, value).commit();
    }

    public static String getValue(Context context, String file, String key, String defValue, String password) {
        return preferences(context, file).getString(key, defValue);
    }

    public static int getValue(Context context, String file, String key, int defValue, String password) {
        return preferences(context, file).getInt(key, defValue);
    }

    public static long getValue(Context context, String file, String key, long defValue, String password) {
        return preferences(context, file).getLong(key, defValue);
    }

    public static boolean getValue(Context context, String file, String key, boolean defValue, String password) {
        return preferences(context, file).getBoolean(key, defValue);
    }

    // 0 when no network is connected, else the network's type plus one
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected() ? 0 : info.getType() + 1;
    }

    public static JSONObject buildDeviceInfo(Context context) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenSize screen = new ScreenSize();
        screen.setScreenWidth(metrics.widthPixels);
        screen.setScreenHeight(metrics.heightPixels);
        LocationTracker location = LocationTracker.getInstance(context);
        JSONObject json = new JSONObject();
        json.put("packagename", context.getPackageName());
        json.put("screenwidth", screen.getScreenWidth());
        json.put("screenheight", screen.getScreenHeight());
        json.put("networktype", getNetworkType(context));
        json.put("latitude", location.getLatitude());
        json.put("longitude", location.getLongitude());
        json.put("apps", InstalledAppsInfo.getInstalledPackageNames(context, true));
        return json;
    }

    public static JSONObject buildRequestJson(Context context, String appkey, String sdkVersion) {
        try {
            return buildDeviceInfo(context).put("appkey", appkey).put("sdkversion", sdkVersion);
        } catch (JSONException e) {
            Logger.log();
            return new JSONObject();
        }
    }

    public static JSONObject buildInstallListJson(Context context, String appkey, String packages, String sdkVersion) {
        try {
            return new JSONObject().put("appkey", appkey).put("packages", packages).put("sdkversion", sdkVersion);
        } catch (JSONException e) {
            Logger.log();
            return new JSONObject();
        }
    }

    public static int randomIndex(int size) {
        return random.nextInt(size);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // Java serialization into the app's private files; null when there is none
    public static Object getObject(Context context, String name) {
        try {
            ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    public static void putObject(Context context, String name, Object object) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            out.writeObject(object);
            out.close();
        } catch (IOException e) {
            Logger.log();
        }
    }

    // null when the image can't be had
    public static Bitmap downloadBitmap(Context context, String url) {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
