/*
 * A test activity that builds, in code, a scrollable column of buttons where each button calls one
 * SDK entry point with fixed sample arguments. onCreate stores the activity in the static
 * mContext, builds the layout through init, and only then initializes the SDK. Some handlers run
 * their SDK call on a new Thread per click, while the rest call straight from the UI thread. The
 * private and static helpers write package-manager, launcher, permission or /proc/meminfo details
 * to Log under the tag "appappinfo". goToMarket parses a "market;package" string before opening a
 * store page, and calcClassData and getCount return counts.
 */
package com.obtalor.gamecenter.sdk.offline.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.LogAPI;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.biz.LogBiz;
import com.obtalor.gamecenter.sdk.offline.listener.CheckCodeListener;
import com.obtalor.gamecenter.sdk.offline.listener.MailCloseListener;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.CertificationDialog;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;

import dalvik.system.DexFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONObject;

/**
 * Static mContext, and any dialog opened from a button, outlive this instance until onDestroy ends
 * the process when the activity finishes.
 */
public class MainTest extends Activity {

	/**
	 * Holds this activity once onCreate runs; button handlers cast it back to Activity, so it must
	 * stay an Activity and not an application context.
	 */
	private static Context mContext = null;
	
	/**
	 * Vertical container inside the ScrollView that receives every button; init creates it before
	 * the first addButton call.
	 */
	private LinearLayout content;
	private ScrollView root = null;
	private static AlertDialog alertDialog;
	
	/**
	 * Shared by every button so each one spans the full width and is as tall as its text; init
	 * declares a local param with the same name for the ScrollView, which this field does not
	 * affect.
	 */
	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// mContext must be set before init(), because addButton builds every Button from it. The
		// static helpers getapplicationinfo and getLauncherActivity also read it.
		mContext = this;
		init();
		// The SDK is set up only after setContentView has run inside init; initAPIT is called
		// before initGameCenter.
		SdkAPI.initAPIT(this,307,"");
		SdkAPI.initGameCenter(this);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Finishing ends the whole process, so static state such as mContext and alertDialog starts
		// fresh on the next launch. A configuration change only recreates the activity.
		if (isFinishing()) {
			System.exit(0);
		}
	}
	/**
	 * Buttons are appended in call order, so their order on screen is the order of the addButton
	 * calls in init; content and mContext must both be non-null here.
	 */
	private void addButton(String string, OnClickListener listener) {
		Button button = new Button(mContext);
		button.setText(string);
		button.setLayoutParams(param);
		button.setOnClickListener(listener);
		content.addView(button);
	}

	
	/**
	 * 输出指定包名的启动activity名
	 * 
	 * @param ct
	 * @param packageName
	 */
	private void getActivities(Activity ct, String packageName) {
		// Asks the package manager for every launcher activity on the device, not only this app's,
		// then filters by package name.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> list = ct.getPackageManager().queryIntentActivities(intent, 0);
		// The logged i is the position in the device-wide result list; the loop breaks after the
		// first match, so a package with several launcher entries logs only one, and a package
		// with none logs nothing.
		for (int i = 0; i < list.size(); i++) {
			ResolveInfo info = list.get(i);
			if (info.activityInfo.packageName.equals(packageName)) {
				Log.i("appappinfo", i +" -- launcherActivityName: " + info.activityInfo.name);
				break;
			}
		}
	}
	
	private void getActivityname(){
		PackageManager pm = getPackageManager();
		try {
			// Logs the first declared activity of this package; the array is indexed at 0
			// directly, and only NameNotFoundException is caught.
			PackageInfo pinfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			Log.e("appappinfo", " --activity: "+pinfo.activities[0]);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取应用所有的权限
	 */
	private void getPermissions(){
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
			// requestedPermissions is read from the package info fetched with GET_PERMISSIONS; the
			// loop logs each entry with its index.
			String[] permissions = packInfo.requestedPermissions;
			for (int i=0; i<permissions.length; i++) {
				Log.e("appappinfo",i+" --permissions: "+permissions[i]);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Reads only the first line of /proc/meminfo, which holds the MemTotal value in kB; on
	  * IOException the method returns 0.
	  */
	 private static long getTotalMemory(Context context) {  
	        String memInfoPath = "/proc/meminfo";// 系统内存信息文件  
	        String firstLine;  
	        String[] fields;  
	        long totalMemoryKb = 0;  
	        try {  
	            FileReader fileReader = new FileReader(memInfoPath);  
	            BufferedReader reader = new BufferedReader(  
	                    fileReader, 8192);  
	            firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小  
	            
	  
	            // A first line such as "MemTotal:  3809036 kB" splits on whitespace runs into
	            // "MemTotal:", "3809036" and "kB", so index 1 is the number.
	            fields = firstLine.split("\\s+");  
	  
	            // The boxed Integer is unboxed and widened into the long.
	            totalMemoryKb = Integer.valueOf(fields[1]);// 获得系统总内存，单位是KB  
	            
	            reader.close();  
	        } catch (IOException e) { 
	            e.printStackTrace();  
	        }  
	        // Integer division truncates: 3809036 kB / 1024 gives 3719 MB.
	        return totalMemoryKb / 1024;// KB转换为MB  
	    }

	 /**
	  * Static, so it reads mContext; a null field in ApplicationInfo appears as the text "null" on
	  * its own line.
	  */
	 private static void getapplicationinfo(){
			ApplicationInfo info = mContext.getApplicationInfo();
			String info_str = info.className + "\n";
			info_str = info_str + info.dataDir + "\n";
			info_str = info_str + info.permission + "\n";
			info_str = info_str + info.packageName + "\n";
			info_str = info_str + info.processName + "\n";
			info_str = info_str + info.taskAffinity + "\n";	
			
			Log.d("appappinfo", info_str);
			
	 }
	 /**
	  * Lists every launcher activity on the device; for each entry the activity name is logged at
	  * info level and its package at error level, both with the same index.
	  */
	 private static void getLauncherActivity(){
		Intent mainActivity = new Intent(Intent.ACTION_MAIN, null);
		mainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
		
		PackageManager packageManager = mContext.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(mainActivity, 0);
		for (int i = 0; i < list.size(); i++){
			String launcherActivityName = list.get(i).activityInfo.name;
			String packageName = list.get(i).activityInfo.packageName;
			
			Log.i("appappinfo", i +" -- launcherActivityName: " + launcherActivityName);
			Log.e("appappinfo", i +" -- packageName: " + packageName);
		}
        
	 }

	/**
	 * 跳转到市场
	 * 
	 * @param marketInfo 格式为"市场包名;应用包名"，分隔符也可以是全角分号
	 */
	private void goToMarket(String marketInfo) {
		// Accepts "market;package" with an ASCII or full-width semicolon, e.g.
		// "com.store;com.game" gives market "com.store" and package "com.game".
		if ("".equals(marketInfo)) {
			Toast.makeText(mContext, "应用包名为空", Toast.LENGTH_SHORT).show();
		} else if (!marketInfo.contains("；") && !marketInfo.contains(";")) {
			Toast.makeText(mContext, "应用包名异常", Toast.LENGTH_SHORT).show();
		} else {
			String strMarket = "";
			String strPackage = "";
			// The ASCII separator is checked first, so a string containing both kinds is split on
			// the ASCII one; each branch splits twice and keeps elements 0 and 1.
			if (marketInfo.contains(";")) {
				strMarket = marketInfo.split(";")[0];
				strPackage = marketInfo.split(";")[1];
			} else if (marketInfo.contains("；")) {
				strMarket = marketInfo.split("；")[0];
				strPackage = marketInfo.split("；")[1];
			}
			Log.i("SdkAPI", "strMarket =" + strMarket);
			Log.i("SdkAPI", "strPackage =" + strPackage);
			try {
				// Either part being empty, e.g. ";com.game" giving an empty market, shows the
				// market-failed toast instead of launching.
				if (!"".equals(strMarket) && !"".equals(strPackage)) {
					// When the market app is installed, two launches follow for the same details
					// URI: a direct one through SysCaller targeted at the market package, then a
					// chooser over every app that handles it.
					if (SysCaller.isInstall(mContext, strMarket)) {
						Uri uri = Uri.parse("market://details?id=" + strPackage);
						SysCaller.startIntent(mContext, uri, strMarket);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=" + strPackage));
						mContext.startActivity(Intent.createChooser(intent, "请选择要查看的市场软件"));
					} else {
						// The failure toasts resolve their text through Global.gameContext, not
						// mContext, so that context has to be set by the time this runs.
						Toast.makeText(mContext, Res.getString(Global.gameContext, "exit_game_download_failed"), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, Res.getString(Global.gameContext, "exit_game_market_failed"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, Res.getString(Global.gameContext, "exit_game_market_failed"), Toast.LENGTH_SHORT).show();
			}
		}
	}
	 
	/**
	 * Builds the tree myll (vertical) holding root (ScrollView) holding content (vertical) holding
	 * the buttons, and sets it as the content view at the end; the suppression covers the
	 * FILL_PARENT constants.
	 */
	@SuppressWarnings("deprecation")
	private void init() {

		LinearLayout myll = new LinearLayout(this);
		myll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(this);
		tv.setText(Html.fromHtml("<font color=\"#FFFFFF\">大家好</font>"));

		root = new ScrollView(this);
		// This local param shadows the field; weight 1 lets the ScrollView take the height left in
		// myll.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.weight = 1.0f;
		root.setLayoutParams(param);
		// FrameLayout params are used because content's parent is the ScrollView, which is a
		// FrameLayout subclass.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setLayoutParams(params);

		addButton("scheme跳转",new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("app://test");
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
			}
		});
		addButton("跳转市场测试", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.JumpToMarket("0000699");
			}
		});
		addButton("实名认证", new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// The listener ignores the result, so this button only shows the dialog.
						new CertificationDialog(mContext, 2, "", new CheckCodeListener() {
							@Override
							public void onResult(final boolean isSuccess) {
							}

						}).show();
					}
				});
			}
		});
		addButton("防沉迷界面" , new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
		addButton("死亡日志" , new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each log button keeps the order initLogT, setters, sendLogT, passing the same
				// number to init and send: 1 here, then 2, 3, 5 and 8 in the buttons below.
				LogAPI.initLogT(1);
				LogAPI.setDeathScore(20);
				LogAPI.setDeathDistance(12);
				LogAPI.setDeathRoadName(12);
				LogAPI.setDeathRevieveCount(0);
				LogAPI.setDeathItemCosts("12_3,1_4");
				LogAPI.setDeathDiamondNum(0);
				LogAPI.setDeathResult(1);
				LogAPI.setDeathItems("12_3,1_4");
				LogAPI.setDeathGameStar(3);
				LogAPI.setDeathCoinCollection(120);
				LogAPI.setDeathGameTime(10);
				LogAPI.setDeathPath(2);
				LogAPI.setDeathHeroId("12_3,1_4");
				LogAPI.sendLogT(1,"");
			}
		});
		
		addButton("消费日志" , new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogAPI.initLogT(2);
				LogAPI.setConsumeItemId(20);
				LogAPI.setConsumeDistance(12);
				LogAPI.setConsumeCardNum(2);
				LogAPI.setConsumeDiamondNum(0);
				LogAPI.setConsumeHeroId("12_3,1_4");
				LogAPI.setConsumePath(32);
				LogAPI.sendLogT(2,"");
			}
		});
		addButton("充值日志" , new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogAPI.initLogT(3);
				LogAPI.setChargeHeroId("12_3,1_4");
				LogAPI.setChargeId(1);
				LogAPI.setChargeLevel(1);
				LogAPI.setChargeMaxLevel(10);
				LogAPI.setChargeMoney(2.0f);
				LogAPI.setChargeParam("11");
				LogAPI.setChargeParam2("22");
				LogAPI.setChargePath(10);
				LogAPI.sendLogT(3,"");
			}
		});
		
		addButton("产出日志" , new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogAPI.initLogT(5);
				LogAPI.setOutPutType(1);
				LogAPI.setOutPutItems("1111");
				LogAPI.setOutPutGamemode(10);
				LogAPI.setOutPutParam("1111");
				LogAPI.setOutPutParam2("1111");
				LogAPI.sendLogT(5,"");
			}
		});
		addButton("跳转日志" , new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogAPI.initLogT(8);
				LogAPI.setPageFrom("111");
				LogAPI.setPageTo("2222");
				LogAPI.setPageType(1);
				LogAPI.setPageRemark("mark");
				LogAPI.setPageParam("1111");
				LogAPI.sendLogT(8,"");
			}
		});
		
		addButton("快速登陆", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing every saved login record first means fastLogin runs with no stored
				// account; both calls run on a new thread, not the UI thread.
				new Thread(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						AccountBiz accountBiz = new AccountBiz(mContext);
						accountBiz.clearAllLoginRecord();
						SdkAPI.fastLogin();
					}
				}).start();	
			}
		});
		
		addButton("PK赛报名", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		addButton("PK赛提交积分", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click starts a fresh thread, so repeated clicks run their calls
				// concurrently instead of waiting for the previous one.
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.addPkScore("10093");
					}
				}).start();	
			}
		});
		
		addButton("兑换码", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getCDKey("dafa3");
					}
				}).start();	
			}
		});
		
		addButton("获取控制参数", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getPacksListT("");
					}
				}).start();	
			}
		});
		
		addButton("getRate", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getRate("23244534");
					}
				}).start();	
			}
		});
		
		addButton("提交排行榜积分", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.addRankData("123423");
					}
				}).start();	
			}
		});
		
		addButton("提交排行榜积分(新)", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.addRankDataNew("123423");
					}
				}).start();	
			}
		});
		
		addButton("获取排行榜数据", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getAddRank("0");
					}
				}).start();	
			}
		});
		
		addButton("最后一张卡牌是否允许下发", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getPuzzlePieces();
					}
				}).start();	
			}
		});
		
		addButton("发送日志", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// If a put throws, the catch only prints the trace and the partly filled
						// object is still sent as text.
						JSONObject object = new JSONObject();
						try {
							object.put("logid", 2);
							object.put("itemId", 1);
							object.put("distance", 1289);
							object.put("cardNum", 3);
							object.put("diamondNum", 300);
							object.put("HeroID", "1_2_3_4");
							object.put("path", 4);
							object.put("maxLevel", 30);
						} catch (Exception e) {
							e.printStackTrace();
						}
						SdkAPI.addRechargeLog(object.toString());
					}
				}).start();	
			}
		});
		
		addButton("日志初始化", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The result of getLogInit is logged under the tag "Unity", not
						// "appappinfo".
						Log.d("Unity", "logInit:"+SdkAPI.getLogInit());
					}
				}).start();	
			}
		});
		
		addButton("发送界面点击日志(SDK内调用，游戏无关)", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Calls the log layer directly through LogBiz with the current SDK token
						// rather than through SdkAPI.
						LogBiz.getInstance(mContext).addGameClickLog(SdkAPI.getToken(), 1, 101);
					}
				}).start();	
			}
		});
		
		addButton("获取争霸赛数据", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs straight on the UI thread with no worker thread, as do the other handlers
				// below that have no new Thread.
				SdkAPI.getZhengBaiSaiT("Zhengbasai","");
			}
		});
		
		addButton("争霸赛上传积分", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The values are sent as strings, and totalScore is the sum of the parts: 1000 +
				// 100 + 100 + 100 = 1300.
				JSONObject object = new JSONObject();
				try {
					object.put("baseScore","1000");
					object.put("expAdd","100");
					object.put("petAdd","100");
					object.put("vipAdd","100");
					object.put("totalScore","1300");	
					object.put("distance","800");	
					object.put("totalTime","30");		
				}catch(Exception ex) {
					
				}
				SdkAPI.addScoreT(object.toString(),"Zhengbasai","");
			}
		});
		
		addButton("修改昵称", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.updateNickName("demo_nick");
					}
				}).start();	
				
			}
		});
		
		addButton("请求竞技场数据", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getJingJiConfigT("");
			}
		});
		
		addButton("竞技场提交积分", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the score upload above, these values are put as numbers, so the JSON
				// carries them unquoted.
				JSONObject object = new JSONObject();
				try {
					object.put("result",1);
					object.put("fightScore",1224);
					object.put("fightUid",12574);
					object.put("coin",200);
					object.put("distance",1000);
				}catch (Exception e) {
					e.printStackTrace();
				}			
				SdkAPI.addJingJiScoreT(object.toString(),"");
			}
		});
		addButton("请求竞技场排行榜数据", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getJingJiRankT("20", "");
			}
		});
		
		addButton("竞技场领取奖励", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getJingJiRewardT("");
			}
		});	
		
		addButton("游戏存档", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.gameArchiveT("", "");
			}
		});
		addButton("PVP竞技赛下发前十位 ", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getPvpUserListT("10", "");
			}
		});
		addButton("取得PVP竞技赛对手存档 ", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getPvpUserDataT("2324", "");
			}
		});
		addButton("PVP竞技赛结果上传 ", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.addPvpScoreT("2", "2342","1", "");
			}
		});
		addButton("PVP竞技赛排行榜 ", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getPvpRankT("100", "");
			}
		});
		
		addButton("3V3竞技场数据上传?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.save3V3ArchiveT("111", "");
			}
		});
		
		addButton("3V3竞技赛对手存档?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 3V3 and all-ranks buttons pass only empty strings, apart from the 20 given
				// to get3V3RankT.
				SdkAPI.get3V3RandomByRangeT("", "", "", "");
			}
		});
		
		addButton("3V3竞技赛结果上传?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.save3V3ScoreT("", "", "");
			}
		});
		
		addButton("3V3竞技赛排行榜前10?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.get3V3Top10T("", "");
			}
		});
		
		addButton("3V3竞技赛排行榜?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.get3V3RankT("", 20, "");
			}
		});
		
		addButton("发送排行榜数据?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.setAllRanksT("", "", "");
			}
		});
		
		addButton("获取排行榜数据?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getAllRanksT("", "");
			}
		});
		
		addButton("获取邮件信息", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getAllMailListT("");
			}
		});
		
		addButton("分享", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.shareApp("");
			}
		});
		
		
		addButton("获取大转盘配置", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel-config button and the wheel-result button below build the same payload
				// and both pass "12" as their second argument, so their two calls differ only in
				// the method called.
				JSONObject object = new JSONObject();
				try {
					object.put("distance",1092);
					object.put("score",3435);
					object.put("dropCount","");
					object.put("dayCharge",12);
					object.put("totalPrice",45);
					object.put("level",12);
					object.put("linkType","normal");
				}catch (Exception e) {
					e.printStackTrace();
				}
				SdkAPI.activityConfig(object.toString(), "12", "");
			}
		});
		
		addButton("获取活动大转盘的结果 ", new OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject object = new JSONObject();
				try {
					object.put("distance", 1092);
					object.put("score",3435);
					object.put("dropCount","");
					object.put("dayCharge",12);
					object.put("totalPrice",45);
					object.put("level",12);
					object.put("linkType","normal");
				}catch (Exception e) {
					e.printStackTrace();
				}
				SdkAPI.luckyWheelResult(object.toString(), "12", "");
			}
		});
		
		
		addButton("获取游戏信息", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getGameInfo();
					}
				}).start();	
			}
		});
		
		addButton("获取游戏信息(传UID)", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Integer.parseInt throws NumberFormatException when the uid is null or
						// not a decimal int, and nothing in this Runnable catches it.
						SdkAPI.getGameInfo(Integer.parseInt(SdkAPI.getUid()));
					}
				}).start();	
			}
		});
		
		addButton("获取PK赛挑战的人数", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getPkUserCount();
					}
				}).start();	
			}
		});
		
		addButton("getModelConfig", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getModelConfig("0");
					}
				}).start();	
			}
		});
		
		addButton("rechargeGoods", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.rechargeGoods("0","");
					}
				}).start();			
			}
		});
		
		
		addButton("addChenJiu", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.addChenJiu(43530);			
			}
		});
		
		addButton("getChenJiu", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getChenJiu();			
			}
		});
		
		addButton("getCollectionData", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getCollectionDataT("");		
			}
		});
		
		addButton("addRewards", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.addRewardsT("1",""); 
			}
		});
		
		addButton("getScoreList", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getScoreList("0");
					}
				}).start();	
			}
		});
		
		addButton("isSendShiWu", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.isSendShiWuT("122","","12",1,"");
					}
				}).start();
				
			}
		});
		addButton("打开SDK排行榜界面", new OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SdkAPI.getRankPage("");
					}
				}).start();	
			}
		});
		addButton("打开网页", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.showWebPage("normal");
			}
		});
		addButton("打开SDK大转盘界面", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.showLotteryPage(100, 30);
			}
		});
		addButton("打开客服", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.showKefu();
			}
		});
		addButton("打开公告界面", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getAdPage();
			}
		});
		
		addButton("邮件系统", new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// The unread count is shown once before the mail dialog opens and again from the
				// close listener, so the two toasts show the count before and after the dialog;
				// closeType is ignored.
				Toast.makeText(mContext, "未读消息 " + SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
				SdkAPI.showMailDialog("",new MailCloseListener() {
					@Override
					public void onClose(int closeType) {
						Toast.makeText(mContext, "未读消息 " + SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		addButton("活动中心", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.getActivityPage();
			}
		});
		
		addButton("计费点公告", new OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkAPI.showInitAdByPositionT(0);
				
			}
		});
		
		addButton("重启游戏", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.doRestart(0);
			}
		});
		
		addButton("上传存档", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Points at a shared-preferences file inside this app's data directory; the file's
				// existence is not checked before upload, and getAbsolutePath returns the same
				// absolute path.
				String path = "/data/data/"+mContext.getPackageName()+"/shared_prefs/activity_ad_file.xml";
				File archiveFile = new File(path);
				SdkAPI.uploadGameArchiveFileT(archiveFile.getAbsolutePath(),"");
			}
		});

		addButton("下载存档", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.downloadGameArchiveFileT("");
			}
		});
				
		addButton("心跳测试", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.checkHeartT("");
			}
		});

		
		root.addView(content);

		myll.addView(root);

		setContentView(myll);
	}

	/**
	 * Opens this app's own APK as a DexFile and counts the names its enumeration yields; an
	 * IOException at open returns 0, while one from close returns the count already reached.
	 */
	public int calcClassData() {
		int count = 0;
		String apkName = getPackageCodePath();

		try {
			@SuppressWarnings("deprecation")
			DexFile df = new DexFile(apkName);
			Enumeration<String> enumeration = df.entries();
			while (enumeration.hasMoreElements()) {
				enumeration.nextElement();
				count++;
			}
			df.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Counts non-overlapping matches: after each hit the search resumes past the whole match, so
	 * getCount("aaaa", "aa") returns 2, not 3.
	 */
	public int getCount(String tar, String s) {// 其中tar为目的字符串，s代表要从其中寻找是否存在的子串
		// Either argument being null, empty or only whitespace gives 0; trim is used only for this
		// check, so the search itself uses the strings untrimmed.
		if (tar == null || s == null || "".equals(tar.trim())
				|| "".equals(s.trim())) {
			return 0;
		}
		int number = 0;
		int index = 0;
		// indexOf returns -1 once no further match exists, which ends the loop; a non-empty s
		// always moves index forward, so the loop ends.
		while ((index = tar.indexOf(s, index)) != -1) {
			index = index + s.length();
			number++;
		}

		return number;
	}

}
