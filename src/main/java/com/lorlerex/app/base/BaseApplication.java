/*
 * Holds app-wide state and starts the app's services. attachBaseContext installs multidex and
 * loads the local hot-fix patch. Then onCreate, in the process named after the package, publishes
 * the singleton and sets up location, cached config, sharing, analytics, activity callbacks and
 * push. User data lives in SharedPreferences keys (token, serialized user info, balance) and in
 * the in-memory mUserInfoData copy, which is read lazily and dropped by clearCache. Each accepted
 * change to user info notifies the registered ClosableView observers through updateUserInfoShow.
 */
package com.lorlerex.app.base;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.route.app.route.f;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lorlerex.app.hotfix.HotfixManager;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.view.ClosableView;
import com.lorlerex.app.mvp.view.FaultReportView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.wxapi.WechatPayListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 应用级别的Application，只会新建一次，APP运行过程中持久存在
 */
public class BaseApplication extends MultiDexApplication {

  public static final String TAG = "BaseApplication";

  /**
   * Set only in onCreate of the main process, so getInstance() returns null in any other process
   * of the app and before onCreate runs.
   */
  private static BaseApplication sInstance;
  private static final String APP_ID = "";
  private static final String APP_KEY = "";
  public LocationClient mLocationClient;
  private ActivityLifecycleCallbacksAdapter mActivityLifecycleCallbacksAdapter;
  private LocationClientOption option = new LocationClientOption();
  private UserInfoData mUserInfoData;
  private final String tempCoor = "";
  private FaultReportView iMapView;
  WechatPayListener wechatPayListener;
  LatLng firstLatLng;

  public BaseApplication() {
    super();
  }

  public static BaseApplication getInstance() {
    return sInstance;
  }

  private void initFabric() {
  }

  private void initHotFix() {
    HotfixManager hotfixManager = new HotfixManager(this);
    hotfixManager.loadLocalPatch();
  }

  private void initLifecycle() {
    mActivityLifecycleCallbacksAdapter = new ActivityLifecycleCallbacksAdapter();
    registerActivityLifecycleCallbacks(mActivityLifecycleCallbacksAdapter);
  }

  private void initLocation() {
    SDKInitializer
      .initialize(this);
    // The client is configured here but not started in this class.
    mLocationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //定位模式
    option.setCoorType("");
    option.setIsNeedAddress(true); //返回的定位结果包含地址信息
    option.setOpenGps(true);
    // While the client runs, location requests repeat every 3000 ms, that is every 3 seconds.
    option.setScanSpan(3000);
    option.setPriority(1);
    option.setLocationNotify(true);
    option.setIgnoreKillProcess(true); //stop的时候不会杀死自己这个进程，即定位服务
    option.setEnableSimulateGps(false); //屏蔽模拟gps位置
    option.setIsNeedLocationDescribe(true); //获取位置描述信息
    option.setIsNeedLocationPoiList(true); //获取周边POI信息
    mLocationClient.setLocOption(option);
  }

  private void initShareConfig() {
    PlatformConfig.setWeixin("", "");
    PlatformConfig.setSinaWeibo("", "");
    PlatformConfig.setQQZone("", "");
    Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback"; //分享出去的消息点击打开
  }

  private void initUMeng() {
    MobclickAgent.openActivityDurationTrack(false); //禁止默认的页面统计方式，这样将不会再自动统计Activity
    MobclickAgent.setCatchUncaughtExceptions(true); //自动捕捉异常
  }

  private void readConfigFromCache() {
    // A missing or empty cache leaves ConfigUtils untouched, and malformed JSON is printed and
    // also leaves it untouched.
    String data = (String) SharedPreferenceUtils.get(this, "config_data", "");
    try {
      if (!TextUtils.isEmpty(data)) {
        JSONObject jsonObject = new JSONObject(data);
        ConfigUtils.getInstance().getDataFromJson(jsonObject);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * The cached "user_balance" string overrides whatever balance the user info carried, or sets
   * "0.0" when nothing was cached; nothing happens without user info or a balance mode.
   */
  private void setUserBalance() {
    if (mUserInfoData != null) {
      if (mUserInfoData.getBalanceMode() != null) {
        String balance = (String) SharedPreferenceUtils.get(this, "user_balance", "0.0");
        mUserInfoData.getBalanceMode().setBalance(balance);
      }
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    // MultiDex.install comes right after the base context is attached and before the patch load,
    // so classes in secondary dex files are reachable by the time later code uses them; both steps
    // finish before onCreate.
    super.attachBaseContext(base);
    MultiDex.install(this);
    initHotFix();
  }

  public void addActivity(Activity activity) {
    mActivities.add(activity);
  }

  public void clearCache() {
    // Both keys are blanked rather than removed. getToken then returns "" so isLogin is false, and
    // dropping mUserInfoData makes the next getUserInfoData reread the now empty cache.
    SharedPreferenceUtils.put(this, "user_token", "");
    SharedPreferenceUtils.put(this, "user_info_data", "");
    mUserInfoData = null;
  }

  public LatLng getFirstLatLng() {
    return firstLatLng;
  }

  public FaultReportView getMapView() {
    return iMapView;
  }

  public String getToken() {
    String token = (String) SharedPreferenceUtils.get(this, "user_token", "");
    return TextUtils.isEmpty(token) ? "" : token;
  }

  public UserInfoData getUserInfoData() {
    // While the cache yields null, each call retries the read; each successful read gets the
    // cached balance applied.
    if (mUserInfoData == null) {
      mUserInfoData = readUserInfoFromCache();
      setUserBalance();
    }
    return mUserInfoData;
  }

  public WechatPayListener getWechatPayListener() {
    return wechatPayListener;
  }

  public boolean isLogin() {
    return !AppUtils.isEmpty(getToken());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    com.a.a.a.a(this);
    // The rest of the setup runs only in the process whose name equals the package name, so other
    // processes of the app skip location, sharing, analytics, callbacks and push.
    if (getPackageName().equals(AppUtils.getCurProcessName(this))) {
      sInstance = this;
      initLocation();
      readConfigFromCache();
      initShareConfig();
      initUMeng();
      initLifecycle();
      f.a().a("lorlerex").a(this);
      MiPushClient.registerPush(this, APP_ID, APP_KEY);
    }
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacksAdapter);
  }

  public UserInfoData readUserInfoFromCache() {
    UserInfoData userInfoData = null;

    // Gson turns an empty cache string into null, and invalid JSON is printed and also gives null,
    // so callers must handle a null result.
    String result = (String) SharedPreferenceUtils.get(this, "user_info_data", "");
    try {
      Gson gson = new Gson();
      userInfoData = gson.fromJson(result, UserInfoData.class); //这里有可能json的值是错误的
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return userInfoData;
  }

  public void registerObserver(String name, ClosableView closeInterface) {
    // Only the first observer registered under a name is kept; a later one with the same name is
    // ignored until removeObserver frees the name.
    if (mObserverMap.get(name) == null) {
      mObserverMap.put(name, closeInterface);
    }
  }

  public void removeObserver(String name) {
    mObserverMap.remove(name);
  }

  public void setFirstLatLng(LatLng latLng) {
    this.firstLatLng = latLng;
  }

  public void setToken(String token) {
    SharedPreferenceUtils.put(this, "user_token", token);
  }

  public void setUserInfoData(UserInfoData userInfoData) {
    // The new data replaces the held copy when none is held, when the new value is null (which
    // blanks the stored JSON), or when its md5 differs; an equal md5 leaves cache, observers and
    // balance untouched.
    if (mUserInfoData == null || userInfoData == null || !mUserInfoData.getMd5().equals(userInfoData.getMd5())) { //mUserInfoData未初始化，或者 md5 改变了
      mUserInfoData = userInfoData;
      if (userInfoData != null) {
        SharedPreferenceUtils.put(this, "user_info_data", new Gson().toJson(userInfoData));
      } else {
        SharedPreferenceUtils.put(this, "user_info_data", "");
      }
      updateUserInfoShow();
      setUserBalance();
    }
  }

  public void setUserInfoData(JSONObject jsonObject) {
    // Unlike the object overload, the raw JSON is stored as received and the md5 check goes
    // through isMd5Change; a null parse result still replaces the held copy.
    UserInfoData userInfoData = AppUtils.getObjectFormJson(jsonObject, UserInfoData.class);
    if (mUserInfoData == null || userInfoData == null || mUserInfoData.isMd5Change(userInfoData.getMd5())) { //mUserInfoData未初始化，或者 md5 改变了
      mUserInfoData = userInfoData;
      SharedPreferenceUtils.put(this, "user_info_data", jsonObject.toString());
      updateUserInfoShow();
      setUserBalance();
    } else {
      Logger.e(TAG, "cache not change oldmd5=" + mUserInfoData.getMd5() + "" + userInfoData.getMd5());
    }
  }

  public void setWechatPayListener(WechatPayListener wechatPayListener) {
    this.wechatPayListener = wechatPayListener;
  }

  /** A screen that is destroyed lets go of the pay listener, if it is still the one kept. */
  public void releaseWechatPayListener(WechatPayListener wechatPayListener) {
    // Compared by identity, so destroying one screen cannot clear a listener another screen set
    // after it.
    if (this.wechatPayListener == wechatPayListener) {
      this.wechatPayListener = null;
    }
  }

  public void setiMapView(FaultReportView iMapView) {
    this.iMapView = iMapView;
  }

  public void updateUserInfoShow() {
    // Runs after each accepted user-info change so every registered view can redraw; the ArrayMap
    // is walked by index.
    for (int i = 0; i < mObserverMap.size(); ++i) {
      ClosableView observer = mObserverMap.valueAt(i);
      observer.onUserInfoChanged();
    }
  }

  private ArrayMap<String, ClosableView> mObserverMap = new ArrayMap<>();
  private final java.util.List<Activity> mActivities = new java.util.ArrayList<>();
}
