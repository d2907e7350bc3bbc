/*
 * Abstract base for payment platform adapters. A static factory loads a concrete subclass by
 * appending a platform code to a fixed class-name prefix. Static lookups read shared properties
 * and per-platform JSON charge configs from assets under payment_res, caching each in static
 * fields. Instances gather parameters into a payment map through onCreate and doCharge, which post
 * the subclass's onCreate(callback) and pay onto the UI thread of an activity kept in a static
 * field, so setappContext or onCreate(Activity, ...) must run before doCharge, getPaymentConfig or
 * getVersion. getOrderinfo posts an order JSON to a server and records the returned order id.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.fxlib.util.android.FAJson;
import com.fxlib.util.android.FAProperty;
import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.Logo.LogoConfig;
import com.obtalor.PaymentSdkV2.Logo.LogoManager;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.support.utils.Support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONObject;

public abstract class PlatformAdapter {
    /**
     * Properties asset read by both getDefaultConfig and getChargePrice.
     */
    private static final String PAYMENT_CONFIG = "payment_res/config.txt";
    /**
     * Cache of PAYMENT_CONFIG, filled on the first getDefaultConfig call and shared by every
     * adapter.
     */
    private static Properties mDefaultConfig;
    private static Properties mDefaultConfigInit;
    private static final String PAYMENT_CONFIG_INIT = "payment_res/init.txt";
    /**
     * Activity shared by all adapter instances, set by setappContext or onCreate(Activity, ...)
     * and used for UI-thread posting, asset loading and package info.
     */
    private static Activity mActivity;
    /**
     * Charge configs cached by getPaymentChargeInfo, keyed by the platform code exactly as passed,
     * so "CU" and "cu" become separate entries that load the same asset.
     */
    private static HashMap<String, FAJson> mPaymentConfigMap = new HashMap();
    /**
     * Candidate codes for getOperatorPlatform; only codes whose Platform<code> class exists are
     * returned.
     */
    private static final String[] mSupportOperatorPlatform = new String[]{"CM", "CM130", "CM150", "CM26007", "CM26008", "CU", "CU30", "CU40", "CT", "CT424", "CT425", "CMMM", "CMMM352", "MM", "CTDM", "UUC", "TYDX"};
    private static final String[] mSupportchannPlatform = new String[]{"360", "MI", "MOT", "UC", "BAIDU", "3609028", "ANZHI", "LENOVO", "JINLI", "OPPO", "YOUKU", "HUAWEI", "VIVO", "4399", "MIWX", "PPS", "MEIZU", "WYYX", "LETV", "CTTV", "SAMSUNG", "KUPAI", "YSDK", "AIBEI", "WX", "NUBIY", "PEPPER", "YIJIE", "LION", "DOWNJOY", "HISENSE", "LHH", "HTC", "ZHUOYI", "MUZW", "PIPAW", "HULUXIA", "TT", "LEYOU", "XIAO7", "SOGOU", "BS"};
    private static final String[] mSupportAllPlatform = new String[]{"CM", "CM150", "CM130", "CM26007", "CM26008", "CT", "CT424", "CT425", "CMMM", "CMMM352", "MM", "CU", "CU30", "360", "MI", "MIPUSH", "BAIDU", "MDO", "MOT", "UUC", "SK", "WX", "CTDM", "UC", "KUGOU", "EXCT", "EXCU", "AIBEI", "HUAWEIPUSH", "3609028", "ANZHI", "LENOVO", "JINLI", "JINLIAD", "EXCU30", "UUCAD", "OPPO", "YOUKU", "HUAWEI", "VIVO", "SAMSUNG", "UMPAY", "4399", "MIWX", "PPS", "CMVD", "CTMG", "TUMPAY", "TYDX", "QQH5", "MEIZU", "WYYX", "CTTV", "LETV", "HA", "MIGUDM", "HTA", "MIGUTV", "KUPAI", "WS", "SF", "DANGBEI", "YST", "HIS", "COOCAA", "KONKA", "TVLE", "HUAN", "DJDX", "WOC", "BDST", "BSTONG", "YSDK", "SOGOU", "UMC", "MIWAN", "USECT", "NUBIY", "PEPPER", "YIJIE", "LION", "DOWNJOY", "HISENSE", "LHH", "HTC", "ZHUOYI", "MUZW", "PIPAW", "HULUXIA", "TT", "LEYOU", "XIAO7", "BS", "CU40"};
    private static final String[] mSupportOrderPlatform = new String[]{"307", "40010", "188", "328", "50007"};
    private static ArrayList<String> orderCheckApps = null;
    /**
     * Filtered lists built once under the class lock; volatile so the double-checked lazy init in
     * the getters publishes a fully built list to other threads.
     */
    private static volatile ArrayList<String> mChannPlatform;
    private static volatile ArrayList<String> mOperatorPlatform;
    private static volatile ArrayList<String> mSupportPlatform;
    /**
     * Parsed charge_price JSON; stays null when parsing fails, so getChargePrice tries again on
     * its next call.
     */
    private static JSONObject mChargePrice;
    /**
     * Parameters merged from onCreate and doCharge; later keys overwrite earlier ones and nothing
     * clears the map, so values carry over between charges.
     */
    private HashMap<String, String> mPaymentMap = new HashMap();
    private HashMap<String, String> mPaymentOrderMap = new HashMap();
    /**
     * Asset path set only by build; if it is null, getPaymentConfig returns null.
     */
    private String mPaymentTxt;
    private FAJson mPaymentConfig;
    /**
     * Raw response body from the last getOrderinfo call, or "" when that call failed.
     */
    public String orderinfo="";

    /**
     * For example build("CU") instantiates PlatformCU and points it at
     * "payment_res/joy_payment_cu.txt".
     */
    public static PlatformAdapter build(String platform) {
        PlatformAdapter adapter = null;

        try {
            //调用工程中 想使用的计费类
            Object instance = Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + platform).newInstance();
            // A class that is missing throws above, and one that is not a PlatformAdapter leaves
            // adapter null, so the line below throws. Either exception is caught, so the method
            // returns null on any failure.
            adapter = instance instanceof PlatformAdapter ? (PlatformAdapter)instance : null;
            // Locale.ROOT keeps the asset name independent of the device locale, whose case rules
            // could otherwise change letters such as "I".
            adapter.mPaymentTxt = "payment_res/joy_payment_" + platform.toLowerCase(Locale.ROOT) + ".txt";
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adapter;
    }

    /**
     * Each call returns the same list instance once it is built; codes without a matching Platform
     * class are silently skipped.
     */
    public static ArrayList<String> getChannelPlatform() {
        if(mChannPlatform == null) {
            synchronized(PlatformAdapter.class) {
                if(mChannPlatform == null) {
                    ArrayList<String> list = new ArrayList();
                    for(String platform : mSupportchannPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + platform);
                            list.add(platform);
                        } catch (ClassNotFoundException e) {
                        }
                    }
                    mChannPlatform = list;
                }
            }
        }

        return mChannPlatform;
    }

    /**
     * charge_price holds a JSON object string. If the property is missing, parsing "" throws, the
     * error is printed, and the result is "". A missing key also gives "" through optString.
     */
    public static String getChargePrice(Context context, String key) {
        if(mChargePrice == null) {
            try {
                Properties properties = FAProperty.getProperty(context, PAYMENT_CONFIG);
                String chargePrice = properties.getProperty("charge_price", "");
                mChargePrice = new JSONObject(chargePrice);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        String result = "";
        if(mChargePrice != null) {
            result = mChargePrice.optString(key);
        }

        return result;
    }

    public static String getDefaultConfig(Context context, String key) {
        return getDefaultConfig(context, key, "");
    }

    /**
     * If FAProperty yields null, the cache stays empty, the load is attempted again on each call,
     * and defaultValue is returned.
     */
    public static String getDefaultConfig(Context context, String key, String defaultValue) {
        if(mDefaultConfig == null) {
            mDefaultConfig = FAProperty.getProperty(context, PAYMENT_CONFIG);
        }

        return mDefaultConfig != null? mDefaultConfig.getProperty(key, defaultValue):defaultValue;
    }

    /**
     * Same caching as getDefaultConfig but over the init asset, with "" for any missing key or
     * file.
     */
    public static String getDefaultConfigInit(Context context, String key) {

        if(mDefaultConfigInit == null) {
            mDefaultConfigInit = FAProperty.getProperty(context, PAYMENT_CONFIG_INIT);
        }
        return mDefaultConfigInit != null ? mDefaultConfigInit.getProperty(key, ""):"";
    }

    public static ArrayList<String> getOperatorPlatform() {
        if(mOperatorPlatform == null) {
            synchronized(PlatformAdapter.class) {
                if(mOperatorPlatform == null) {
                    ArrayList<String> list = new ArrayList();
                    for(String platform : mSupportOperatorPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + platform);
                            list.add(platform);
                        } catch (ClassNotFoundException e) {
                        }
                    }
                    mOperatorPlatform = list;
                }
            }
        }

        return mOperatorPlatform;
    }

    /**
     * For example platform "CU" with chargePoint "5" loads payment_res/joy_payment_cu.txt once and
     * looks up "charges.chargePoint_5", returning null when that entry is absent.
     */
    public static JSONObject getPaymentChargeInfo(Context context, String platform, String chargePoint) {
        FAJson json = mPaymentConfigMap.get(platform);
        if(json == null) {
            json = new FAJson(context, "payment_res/joy_payment_" + platform.toLowerCase(Locale.ROOT) + ".txt");
            mPaymentConfigMap.put(platform, json);
        }

        return json != null?json.optJSONObject("charges.chargePoint_" + chargePoint):null;
    }

    public static ArrayList<String> getSupportPlatform() {
        if(mSupportPlatform == null) {
            synchronized(PlatformAdapter.class) {
                if(mSupportPlatform == null) {
                    ArrayList<String> list = new ArrayList();
                    for(String platform : mSupportAllPlatform) {
                        try {
                            Class.forName("com.obtalor.PaymentSdkV2.model.Platform" + platform);
                            list.add(platform);
                        } catch (ClassNotFoundException e) {
                        }
                    }
                    mSupportPlatform = list;
                }
            }
        }

        return mSupportPlatform;
    }

    /**
     * True only when the trimmed supplement property is exactly "1"; reads through the static
     * activity.
     */
    public static boolean hasOrderCheck() {
        String supplement = getDefaultConfig(mActivity, "supplement").trim();

        return "1".equals(supplement);
    }

    /**
     * The logo config is loaded before initLogos builds the map; an error while showing begin_logo
     * is printed and does not stop startup.
     */
    public static void initLogo(Activity activity) {
        LogoConfig.getInstance().loadConfigFile("joy_logo.chg", activity);
        LogoManager.initLogos();
        if(LogoManager.getInstance().getLogoMap().containsKey("begin_logo")) {
            try {
                LogoManager.getInstance().getLogoMap().get("begin_logo").showLogo(activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Converts the int charge point to the string key used by getPaymentChargeInfo, so 5 checks
     * "charges.chargePoint_5".
     */
    public static boolean isSupportPaymentCharge(Context context, String platform, int chargePoint) {
        return getPaymentChargeInfo(context, platform, String.valueOf(chargePoint)) != null;
    }

    public static void setappContext(Activity activity) {
        mActivity = activity;
    }

    public void bnda() {
    }

    public void cpda() {
    }

    /**
     * Returns before pay runs, because pay is posted to the UI thread; throws if no activity has
     * been set.
     */
    public final void doCharge(HashMap<String, String> params, final PaymentCallback callback) {

        if(params != null) {
            this.mPaymentMap.putAll(params);
        }

        FALog.i("doCharge:" + this.mPaymentMap.toString());
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformAdapter.this.pay(callback);
            }
        });
    }

    /**
     * Default reports code 103 so the game handles exit itself; subclasses override to use a
     * platform exit.
     */
    public void exitGame(PaymentCallback callback) {
        callback.onCallback(103, "自定义退出", null);
    }

    protected final Activity getActivity() {
        return mActivity;
    }

	//服务器下单
    public final String getOrderinfo(String url,HashMap<String, String> params) {
	   
		 // Builds the order from CHARGE_POINT in the payment map and that charge point's entry in
		 // this platform's config. If either is missing, or any step throws, "" is returned.
		 orderinfo = "";
		 try{
	    String charge_point = this.getPaymentMap().get("CHARGE_POINT");

        // A null chargeConfig makes the next line throw, which the outer catch turns into the
        // empty result.
        JSONObject chargeConfig = this.getPaymentConfig().optJSONObject("charges.chargePoint_" + charge_point);
        String name = chargeConfig.optString("goodsName");
		
		mPaymentOrderMap.put("app_id",PaymentJoy.getgameid());
		mPaymentOrderMap.put("channel_id",PaymentJoy.getcid());
		mPaymentOrderMap.put("uid",SdkAPI.getUid());
		mPaymentOrderMap.put("product_id",charge_point);
		mPaymentOrderMap.put("product_detail",name);
		
		 // Caller params are merged after the defaults, so they can override app_id, uid or
		 // product_id.
		 if(params != null) {
            this.mPaymentOrderMap.putAll(params);
        }
	    
		FALog.i("mPaymentOrderMap="+mPaymentOrderMap);
		
		JSONObject json = new JSONObject(mPaymentOrderMap);		

        // Each occurrence of "order" is rewritten, so ".../order/create" becomes
        // ".../ordernew/create".
        url=url.replace("billing-old.example","billing-new.example");
        url=url.replace("order","ordernew");

		FALog.i("url="+url);
		FALog.i("payJson="+json);
	    // The network post runs on the calling thread, and the method blocks until it returns.
	    orderinfo = new Support().post2(url,json);
		FALog.i("orderinfo="+orderinfo);
        // A reply that is not JSON or lacks these fields is ignored, and the raw body is still
        // returned; the order id is stored only when status is 1.
        try {
            JSONObject js = new JSONObject(orderinfo);
            int status = js.getInt("status");
            if(status==1){
                JSONObject dataObj = js.getJSONObject("data");
                String order_id = dataObj.getString("orderId");
                PaymentJoy.setorderid(order_id);
            }
        } catch(Exception ex) {

        }
		}catch(Throwable e){
			e.printStackTrace();
		}
         return orderinfo;

    }
	
    /**
     * Loaded on first use from mPaymentTxt through the static activity and then kept for this
     * instance.
     */
    protected final FAJson getPaymentConfig() {
        if(this.mPaymentConfig == null && this.mPaymentTxt != null) {
            FALog.i("PAYMENT_TXT:" + this.mPaymentTxt);
            this.mPaymentConfig = new FAJson(this.getActivity(), this.mPaymentTxt);
        }

        return this.mPaymentConfig;
    }

    protected final HashMap<String, String> getPaymentMap() {
        return this.mPaymentMap;
    }

    /**
     * For example versionName "1.2.3" with versionCode 45 gives "12345"; any failure, including a
     * null versionName, gives "1000".
     */
    protected final String getVersion() {
        String version;
        try {
            PackageInfo packageInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName.replace(".", "");
            version = versionName + versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
            version = "1000";
        }

        return version;
    }

    public boolean isMusicOn() {
        return true;
    }

    /**
     * Uses this instance's own config file, unlike the static isSupportPaymentCharge, which loads
     * the file by platform code.
     */
    public boolean isSupportCharge(Context context, int chargePoint) {
        FAJson paymentConfig = this.getPaymentConfig();
        JSONObject chargeInfo = paymentConfig != null?paymentConfig.optJSONObject("charges.chargePoint_" + chargePoint):null;
        return chargeInfo != null;
    }

    /**
     * Default reports code 103 so the game shows its own more-games page.
     */
    public void moreGame(PaymentCallback callback) {
        callback.onCallback(103, "自定义更多游戏", null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Stores the activity statically for every adapter, merges params, then runs the subclass's
     * onCreate(callback) on the UI thread.
     */
    public final void onCreate(Activity activity, HashMap<String, String> params, final PaymentCallback callback) {

        mActivity = activity;
        if(params != null) {
            this.mPaymentMap.putAll(params);
        }

        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformAdapter.this.onCreate(callback);
            }
        });
    }

    /**
     * Default reports code 100, meaning success, with no platform setup.
     */
    public void onCreate(PaymentCallback callback) {
        callback.onCallback(100, "初始化成功", null);
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Implemented by each platform; doCharge calls it on the UI thread with the payment map
     * already merged.
     */
    protected abstract void pay(PaymentCallback callback);

    public void poda() {
    }


 
}
