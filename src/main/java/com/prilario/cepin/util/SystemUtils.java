/*
 * Static Android helpers. They open the install and uninstall screens, check for a running service
 * or stop one by class name, count CPUs, and check network, GPS and mobile data. Others copy a
 * bundled database from raw resources when it is missing, read display metrics, show or hide the
 * soft keyboard, read the Umeng channel, report Umeng events and build a JSON string of device
 * identifiers. The class holds no fields, and each method gets the system services it needs from
 * the given Context on every call. Several methods only delegate to another.
 */
package com.prilario.cepin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统工具类
 */
public class SystemUtils {

    /**
     * 安装APK
     * 
     * @param file APK文件
     */
    public static void installApk(Context context, File file) {
        Intent i = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
        // application or service context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(android.content.Intent.ACTION_VIEW);
        // A file URI with the package-archive MIME type sends the intent to the system installer.
        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    /**
     * 卸载APK
     * 
     * @param context
     *            : 上下文
     * @param pkgName
     *            : 包名
     */
    public static void uninstallApp(Context context, String pkgName) {
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
        // The package: scheme tells ACTION_DELETE which app to remove.
        uninstallIntent.setData(Uri.parse("package:" + pkgName));
        context.startActivity(uninstallIntent);
    }

    /**
     * 判断服务是否运行
     * 
     * @param context
     *            : 上下文
     * @param className
     *            : 服务名
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; matching uses the full class name, and
        // the loop keeps going after a match without changing the result.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            if (className.equals(runningServiceInfo.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 根据类名停止service
     * 
     * @param context
     *            : 上下文
     * @param serviceName
     *            : 服务名
     */
    public static boolean stopServiceByName(Context context, String serviceName) {

        Intent i = null;

        try {
            // Class.forName needs the fully qualified name; if the class cannot be loaded, i stays
            // null and the method returns false, and otherwise stopService reports whether a
            // running service was stopped.
            i = new Intent(context, Class.forName(serviceName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i == null ? false : context.stopService(i);
    }

    /**
     * 统计CPU的核数
     * 
     * @return 返回CPU的核数
     */
    public static int getCpuCount() {
        // Counts the entries under /sys/devices/system/cpu that CpuFilter accepts; any exception,
        // including listFiles returning null for a missing directory, falls back to 1.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 检测网络是否连接
     * 
     * @param context
     *            : 上下文
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;

        try {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception in the lookup leaves the result false.
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // 判断当前网络是否已经连接
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * GPS是否可用
     * 
     * @param context
     *            : 上下文
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location is not considered.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return ok;
    }

    /**
     * 当前活动网络是否为移动网络
     * 
     * @param context
     *            : 上下文
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // No active network gives false, and only TYPE_MOBILE counts as mobile.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 数据库复制
     * 
     * @param context
     *            : 上下文
     * @param dbFileName
     *            : 数据库名称，包含后缀名
     * @param rawId
     *            : 数据文件在raw文件夹的id
     * @return 成功，则为true
     */
    public static boolean copyDatabaseFromRaw(Context context, String dbFileName, int rawId) {
        boolean ret = false;
        FileOutputStream fos = null;
        InputStream is = null;
        File file = null;
        try {
            // The target is the app's databases directory, built from the package name.
            String destPath = "/data/data/" + context.getPackageName() + "/databases/" + dbFileName;
            file = new File(destPath);
            // The copy runs only when the file is absent, so an existing database is left as it is
            // and the call still returns true.
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                is = context.getResources().openRawResource(rawId);
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len = 0;
                // Copies in 1 KB chunks until read reports the end of the stream.
                while ((len = (is.read(buf))) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            // After a failed copy the partial file is deleted, so a later call copies again
            // instead of finding a file and skipping it.
            if (!ret && file != null) {
                file.delete();
            }
        }
        return ret;
    }

    /**
     * 获取DisplayMetrics，context为空时取系统的
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics metrics;
        // Without a context the system resources are used, and these carry no app-specific
        // configuration.
        if (context == null)
            metrics = Resources.getSystem().getDisplayMetrics();
        else metrics = context.getResources().getDisplayMetrics();
        return metrics;
    }

    /**
     * active the input method
     */
    public static void toggleInputMethod(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager)context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** 隐藏软键盘 */
    public static void hideInputMethod(Context context) {
        InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity or the cast throws; with no focused view nothing is
        // hidden.
        if (manager != null && (((Activity)context).getCurrentFocus()) != null) {
            manager.hideSoftInputFromWindow(((Activity)context).getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * This method and hideKeyboard only delegate to hideInputMethod.
     */
    public static void hideSoftInput(Context context) {
        hideInputMethod(context);
    }

    public static void hideKeyboard(Context context) {
        hideInputMethod(context);
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel(){
        return Build.MODEL;
    }

    /**
     * 获取友盟渠道名
     */
    public static String getUmengChannel(Context context){
        String umengChannel = "";
        if (context != null){
            try {
                // Reads the UMENG_CHANNEL meta-data entry from the app's manifest; a null context
                // or an unknown package leaves the result empty.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return umengChannel;
    }

    /**
     * 上报带值的友盟自定义事件
     * @param context 上下文
     * @param key 事件ID
     * @param value 事件数值
     */
    public static void reportEvent(Context context, String key, int value){
        if (context != null){
            Map<String,String> map;
            map = new HashMap<String,String>();
            // The number is sent as a string under the __ct__ key of the event's attribute map;
            // nothing is sent for a null context.
            map.put("__ct__", String.valueOf(value));
            MobclickAgent.onEvent(context, key, map);
        }
    }

    /**
     * 获取当前设备Json信息
     * @param context 上下文
     * @return Json字符串，出错时为null
     */
    public static String getDeviceInfoJson(Context context){
        String jsonStr = null;
        try{
            JSONObject jsonObject = new JSONObject();

            String deviceId = "";
            String macAddress = "";

            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = mTelephonyMgr.getDeviceId();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            macAddress = info.getMacAddress();

            // mac always holds the Wi-Fi value, even when device_id ends up coming from another
            // source.
            jsonObject.put("mac", macAddress);

            // device_id falls back from the telephony device id to the Wi-Fi MAC address and then
            // to ANDROID_ID, each used only when the one before it is null or empty.
            if (TextUtils.isEmpty(deviceId)){
                deviceId = macAddress;
            }

            if (TextUtils.isEmpty(deviceId)){
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            jsonObject.put("device_id",deviceId);
            jsonStr = jsonObject.toString();

        } catch (Exception e){
            // Any exception, such as one from a missing permission, leaves the result null.
            e.printStackTrace();
        }

        return jsonStr;
    }

    /**
     * Delegates to getDisplayMetrics2, with the same fallback for a null context.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return getDisplayMetrics2(context);
    }
}
