/*
 * Static helpers shared across the app, grouped as resource and display lookups, Gson conversion
 * through one shared instance, request maps, text and input checks, date formatting, geographic
 * distance, view visibility, navigation, file paths and sampled bitmap loading. Most of them reach
 * resources through BaseApplication.getInstance(), so they only work once the application object
 * exists. The request helpers build the header map with the current login token, and
 * getRequestMapUrl builds the key a GET is stored under.
 */
package com.lorlerex.app.utils;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.route.app.route.UriRouter;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide helpers: resources, JSON, request maps, text, dates, views, files.
 */
public class AppUtils {
    /**
     * A single Gson instance serves every conversion in this class.
     */
    private static final Gson GSON = new Gson();

    private AppUtils() {
    }

    public static Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }

    public static int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return getResources().getDrawable(drawableRes);
    }

    public static String getString(int stringRes) {
        return getResources().getString(stringRes);
    }

    public static int getDimens(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 rather than 4.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * versionName of the installed app.
     */
    public static String getVersion() {
        Context context = BaseApplication.getInstance();
        try {
            // The package info is looked up with flags 0; if the package cannot be found, the
            // method returns an empty string rather than throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The current pid is matched against the running processes; if no entry matches, the
        // method returns null.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T getObjectFormJson(JSONObject json, Class<T> clazz) {
        // A null object gives null; otherwise the object is turned back into text and parsed by
        // Gson.
        return json == null ? null : GSON.fromJson(json.toString(), clazz);
    }

    public static <T> ArrayList<T> getObjectListFormJson(JSONArray array, Class<T> clazz) {
        // The list is always returned, even for a null array, in which case it is empty.
        ArrayList<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(GSON.fromJson(array.optJSONObject(i).toString(), clazz));
            }
        }
        return list;
    }

    /**
     * The "meta" object of an API reply.
     */
    public static MetaMode getMetaModeFormJson(JSONObject json) {
        // json itself must be non-null; if the "meta" member is absent, the result is null through
        // getObjectFormJson.
        return getObjectFormJson(json.optJSONObject("meta"), MetaMode.class);
    }

    /**
     * Parameters every request map starts from.
     */
    public static HashMap<String, String> getBaseHashMap() {
        // Every request map starts empty, and callers add their own parameters.
        return new HashMap<>();
    }

    /**
     * HTTP headers of every request (the login token); NativeHelper also signs and sends them
     * with the parameters.
     */
    public static HashMap<String, String> getHeaderMap() {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read on each call, so the headers follow the current login.
        headers.put(AppConstant.TOKEN, BaseApplication.getInstance().getToken());
        return headers;
    }

    /**
     * The request key a GET is registered under: the path, followed by its query when params are given.
     */
    public static String getRequestMapUrl(String path, HashMap<String, String> params, HashMap<String, String> headers) {
        // With no params the key is just the path; for example, path "/a" with x=1 and y=2 gives
        // "/a?x=1&y=2" in HashMap order, and values are not URL-encoded.
        if (params == null || params.isEmpty()) {
            return path;
        }
        StringBuilder url = new StringBuilder(path).append('?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Dropping the last character removes the trailing '&' added by the loop.
        return url.substring(0, url.length() - 1);
    }

    public static String getEmptyString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(getValue(view));
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return TextUtils.isEmpty(getValue(editText));
    }

    public static String getValue(TextView view) {
        // The text is trimmed, so a view holding only whitespace counts as empty in the isEmpty
        // and isEditTextEmpty checks.
        return view.getText().toString().trim();
    }

    public static String getInputText(TextView view) {
        return getValue(view);
    }

    public static double parseDouble(String value) {
        return TypeUtil.parseDouble(value);
    }

    public static boolean isValidPhoneCode(String phone) {
        // The number must be 11 digits in total and start with 1; null is rejected.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 15-digit, or 18-digit with a digit or X last.
     */
    public static boolean isIdentityCardValid(String idCard) {
        // The final check character may be an upper- or lower-case X.
        return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    public static String decimalFormat(double value, String pattern) {
        // A new DecimalFormat is built on each call; for example, pattern "0.00" formats 3.14159
        // as "3.14".
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * text with the characters start..end at size (dp).
     */
    public static CharSequence getTextSizeSpan(String text, int size, int start, int end) {
        SpannableString span = new SpannableString(text);
        // start is inclusive and end is exclusive, and the true flag makes size count in dip
        // rather than pixels.
        span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence getTextColorSpan(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * time in milliseconds since the epoch.
     */
    public static String timeToDate(long time, String pattern) {
        // A new SimpleDateFormat is built on each call, using the device's default locale and time
        // zone.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String longToDateString(long time, String pattern) throws ParseException {
        return timeToDate(time, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return timeToDate(time, pattern);
    }

    /**
     * Distance in kilometres.
     */
    public static double getDistance(LatLng from, LatLng to) {
        // The metres returned by the four-argument overload are divided by 1000.
        return getDistance(from.latitude, from.longitude, to.latitude, to.longitude) / 1000;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // The haversine formula, where a is the latitude difference and b the longitude difference
        // in radians. Two points on the equator one degree of longitude apart give s = 0.017453
        // rad, and 0.017453 × 6378137 ≈ 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // 6378137 m is the WGS-84 equatorial radius of the Earth.
        return s * 6378137.0;
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            // GONE is used rather than INVISIBLE, so hidden views take no layout space.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view, revealed as a growing circle from its centre when it is on screen.
     */
    public static void showViewWithReveal(View view) {
        view.setVisibility(View.VISIBLE);
        // The circular reveal needs API 21 and cannot run on a detached view; in any other case
        // the view just appears at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.isAttachedToWindow()) {
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            // The radius grows from 0 to the half-diagonal, so the circle reaches the corners; for
            // a 200×100 view, cx is 100, cy is 50 and the end radius is about 111.8.
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, (float) Math.hypot(cx, cy));
            animator.start();
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of the given view, with flags 0.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void intentTo(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void intentTo(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Opens an in-app route such as lorlerex://com.lorlerex.app.mvp.view.MainActivity.
     */
    public static void intentTo(Context context, String uri) {
        // context must be an Activity, or the cast throws ClassCastException.
        new UriRouter((Activity) context).setUri(uri).start();
    }

    public static boolean fileIsExists(String path) {
        // A null or empty path counts as missing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void deleteFiles(List<File> files) {
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    /**
     * Directory part of a file path, ending with the separator.
     */
    public static String getPath(String filePath) {
        // For example, "/sdcard/a/b.jpg" gives "/sdcard/a/". A path with no separator has
        // lastIndexOf -1, so getPath returns "" and getFileName returns the whole string.
        return filePath.substring(0, filePath.lastIndexOf(File.separator) + 1);
    }

    public static String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    /**
     * Decodes a local image, scaled down by a power of two to about width x height.
     */
    public static Bitmap loadBitmapByUrl(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass decodes only the bounds, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // The sample size doubles while halving again still keeps both sides at or above the
            // target. For a 4000×3000 image and a 1000×750 target, it goes 2, then 4, then stops
            // because 4000/8 is below 1000, which yields a 1000×750 bitmap. A width or height of
            // zero or less loads the image at full size.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
