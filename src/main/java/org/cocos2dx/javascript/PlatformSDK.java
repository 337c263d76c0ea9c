/*
 * Connects the Cocos JS game to the QuickSDK channel SDK. initSDK registers the callbacks for
 * init, login, logout, account switch, payment and exit, then starts the SDK. Login waits for two
 * flags, isInit and isluaend. Login and switch results go through onLogin, which builds a JSON
 * payload and passes it to JS through JsJavaBridge, but only while the activity is resumed and
 * focused. Otherwise the payload is parked until onResume or onWindowFocusChanged can send it.
 * submitExtendData stores the role info that payForVcoin later sends with each order.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.st.stedl3.dy.R;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {
	
	/**
	 * Public so code outside this class can report that the script side has loaded; loginSDK will
	 * not start a login until this is true.
	 */
	public static boolean isluaend = false;
	/**
	 * One-shot guard: while true, the next login success is swallowed and the flag is cleared, so
	 * onLogin is not called for it.
	 */
	private static boolean isChangeAccount = false;
	public static boolean isloginScene = false;

	/**
	 * Passed with productKey to Sdk.init at the end of initSDK.
	 */
	private static String productCode = "YOUR_QUICKSDK_PRODUCT_CODE";
	private static String productKey = "YOUR_QUICKSDK_PRODUCT_KEY";
    //android端用作sdk初始化托管标记
	private static boolean isInit = false;

    //android端用作登陆托管标记，初始化或lua加载未完成时延后登录
	private static boolean isLoginDeferred = false;
	/**
	 * Token from the latest login or account switch, passed to onLogin as the session id.
	 */
	private static String token;
	private static String TAG = "COCOS_KAPAI";
	private static String mRoleId;
	private static String mRoleName;
	private static String mRoleLevel;
	private static String mZoneId;
	private static String mZoneName;
    private static String mAccountId;
	private static int channelId = 0;

    //退出标记
    private static boolean  mShowExit;

    //cocos主线程变量
	private static Cocos2dxJavascriptJavaBridge CocosJavascriptJavaBridge;
	private static String account_id;
	/**
	 * Built by submitExtendData and sent with every payment, so a role must be submitted before
	 * payForVcoin runs.
	 */
	private static GameRoleInfo roleInfo;

	/**
	 * Lifecycle state kept by onPause/onResume and onWindowFocusChanged; onLogin sends immediately
	 * only when isPause is false and ishasFocus is true.
	 */
	private static boolean isPause=false;
	private static boolean ishasFocus=false;
	/**
	 * Empty means nothing is waiting; a non-empty value is an escaped login payload not yet
	 * delivered to JS.
	 */
	private static String  pendingLoginPayload="";
	private static String  lastLoginPayload="";

	public static void initSDK(final Activity sActivity) {
		//初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				Log.d(TAG, "initsuccesss=====");
				isInit = true;
				// A login asked for before init finished is retried here; loginSDK checks isluaend
				// again, so it may defer once more.
				if (isLoginDeferred) {
                    loginSDK(sActivity);
                }

			}

			@Override
			public void onFailed(String paramString1, String paramString2) {
				Log.d(TAG, "initfail=====");
			}
		});


		//登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo info) {
            	// A success that arrives while the switch flag is set is dropped without touching
            	// account_id or token.
            	if(isChangeAccount){
            		Log.d(TAG, "[setLoginNotifier] isChangeAccount true =====");
            		isChangeAccount=false;
            		return;
            	}
        		Log.d(TAG, "loginsuccess=====");
                // The UID and token are kept in statics before onLogin builds the payload from
                // them.
                account_id = info.getUID();
                token = info.getToken();
        		Log.d(TAG, "login succ account====="+account_id);
                onLogin(account_id,token);
            }

            @Override
            public void onCancel() {
				Log.d(TAG, "loginCancel=====");
            }

            @Override
            public void onFailed(String paramString1, String paramString) {
				Log.d(TAG, "loginFailed====="+paramString1);
            }
        });

        //注销回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
        		Log.d(TAG, "setLogoutNotifier==");
        		// evalString is posted to the GL thread, where the JS engine runs, rather than
        		// called from the SDK callback thread.
        		Cocos2dxHelper.runOnGLThread(new Runnable() {
        			@Override
        			public void run() {
        				CocosJavascriptJavaBridge.evalString("window.closeSocket()");
        			}
        		});
            }

            @Override
            public void onFailed(String paramString1, String paramString2) {
            }
        });

        
        
        //切换账号回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
                account_id = info.getUID();
                token = info.getToken();
        		Log.d(TAG, "setSwitchAccountNotifier account====="+account_id);
                // The old socket is closed before onLogin runs, and both happen in one posted
                // task, so JS never gets the new account's payload while the old connection is
                // still open.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
        			@Override
        			public void run() {
        				CocosJavascriptJavaBridge.evalString("window.closeSocket()");
        				onLogin(account_id,token);
        			}
        		});
			}

			@Override
			public void onFailed(String paramString1, String paramString2) {
			}

			@Override
			public void onCancel() {
			}
		});
        //支付回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onCancel(String orderID) {
            }
            @Override
            public void onFailed(String orderID, String paramString2, String paramString) {
            }
			@Override
			public void onSuccess(String p1, String p2, String p3) {
            }
        });
        //退出回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A successful SDK exit finishes the activity and then ends the whole process.
                sActivity.finish();
                System.exit(0);
            }
            @Override
            public void onFailed(String paramString1, String paramString2) {
            }
        });


        Log.d(TAG, "init===========");
	    Sdk.getInstance().onCreate(sActivity);
        Sdk.getInstance().init(sActivity, productCode, productKey);

	}

	//----------------------------------------
	public static void initedGameEngine(final Activity activity) {
        try {
            JSONObject json = new JSONObject();
			json.put("dist", activity.getString(R.string.platform_id));
            json.put("sku", activity.getString(R.string.app_sku));
            json.put("channelId", activity.getString(R.string.channel_id));
            json.put("GLOBAL_VERSION", activity.getString(R.string.GLOBAL_VERSION));
            json.put("login_type", activity.getString(R.string.login_type));
            // Removes every whitespace run, including any inside values ("a b" becomes "ab"). Then
            // escapes quotes so the text can sit inside a JS string literal, e.g. {"sku":"x"}
            // becomes {\"sku\":\"x\"}.
            String s = json.toString().replaceAll("\n|\r|\\s+","");
            s= s.replace("\"","\\\"");
            System.out.println("555555555"+"进入"+s);
            JsJavaBridge.callJsFuncOnInitPlatform(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	//----------------------------------------
	public static void loginSDK(final Activity openActivity) {
		// Example: init succeeded but isluaend is still false, so the request is only marked
		// deferred. Inside this class, only the init success callback retries it.
		if (!isInit||!isluaend) {
			Log.d(TAG, "loginSDK =====2222");
            isLoginDeferred = true;
            return;
        }else{
        	Log.d(TAG, "loginSDK =====1111");
            isLoginDeferred = false;
        	User.getInstance().login(openActivity);
        }
	}

	//----------------------------------------
	public static void reloginSDK(final Activity openActivity) {
        // Asks the SDK to log out and closes the JS socket right away. The logout notifier closes
        // it again when the SDK reports success.
        User.getInstance().logout(openActivity);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				CocosJavascriptJavaBridge.evalString("window.closeSocket()");
			}
		});
	}

	//----------------------------------------
	public static void payForVcoin(final Activity openActivity,
			String jsonString) throws JSONException {
		Log.i("vadadad", "vaadada1");
		// code and message are read only to require them: org.json getString throws JSONException
		// for a missing key, so the payment is aborted before reaching the SDK.
		JSONObject object = new JSONObject(jsonString);
		object.getString("code");
		object.getString("message");
		JSONObject order = object.getJSONObject("data");
		String money = order.getString("amount");// 必填，支付金额
		String productName = order.getString("goodsName");// 必填
		String vcoinProductId = order.getString("goodsID");// 必填
		String productDesc = order.getString("goodsdesc");
		String orderID = order.getString("cpOrderID");// 必填 商户订单号
		String commodityCount = order.getString("count");// 购买数量
		String extrasParams = order.getString("extrasParams");//透传参数

		OrderInfo orderInfo  = new OrderInfo();
        orderInfo.setCpOrderID(orderID);//订单号,不可为空
        orderInfo.setGoodsName(productName);//商品名称,不可为空
        // Integer.parseInt throws NumberFormatException for a non-integer count such as "1.0". The
        // amount parses as a double, so "6.00" becomes 6.0.
        orderInfo.setCount(Integer.parseInt(commodityCount));//购买数量，应为整数
        orderInfo.setAmount(Double.parseDouble(money));//金额,数值必须大于0,不可为空
        orderInfo.setGoodsID(vcoinProductId);//商品ID,不可为空
        orderInfo.setGoodsDesc(productDesc);//产品描述
        orderInfo.setExtrasParams(extrasParams);

        Log.i("vadadad", orderInfo.toString()+"---"+roleInfo.toString());
		// Sends the order together with the role stored by the latest submitExtendData call.
		Payment.getInstance().pay(openActivity,orderInfo,roleInfo);
	}


	//----------------------------------------
	public static void submitExtendData(final Activity sActivity,
			final String isNewRole, String roleId, String roleNm, String roleLevel,
			String zoneId, String zoneNm, String extraUrl, String extraUrl2,
			String vipLevel, String accountId) {
		// The role and account values are also cached in statics besides being copied into the new
		// GameRoleInfo.
		mRoleId = roleId;//游戏角色ID
        mRoleName = roleNm;
        mRoleLevel = roleLevel;
        mZoneId = zoneId;
        mZoneName = zoneNm;
        mAccountId = accountId;
        
        //创建角色信息对象
        roleInfo = new GameRoleInfo();
        roleInfo.setServerID(mZoneId);//所在服务器ID
        roleInfo.setServerName(mZoneName);//所在服务器名称
        roleInfo.setGameRoleName(roleNm);//游戏角色名称
        roleInfo.setGameRoleID(mRoleId);//游戏角色ID
        // The caller gives no balance, party, gender, power or profession data, so these fields
        // get fixed filler values.
        roleInfo.setGameBalance("0");//游戏币余额
        roleInfo.setVipLevel(vipLevel);//vip等级
        roleInfo.setGameUserLevel(mRoleLevel);//游戏等级


        roleInfo.setPartyName("无");//帮派名称
        roleInfo.setRoleCreateTime("0");//游戏角色创建时间
        roleInfo.setPartyId("0");//帮派ID
        roleInfo.setGameRoleGender("无");//游戏角色性别
        roleInfo.setGameRolePower("0");//游戏角色战力
        roleInfo.setPartyRoleId("0");//帮派角色id
        roleInfo.setPartyRoleName("无");//帮派角色名
        roleInfo.setProfessionId("0");//角色职业ID
        roleInfo.setProfession("战士");//角色职业名称
        roleInfo.setFriendlist("无");
        
        // "2" marks a newly created role. Any other value reports a login or level-up. isNewRole
        // must not be null, since equals is called on it.
        if(isNewRole.equals("2")){
            User.getInstance().setGameRoleInfo(sActivity,roleInfo,true);//角色创建接口
        }else{
            User.getInstance().setGameRoleInfo(sActivity,roleInfo,false);//角色登录、升级时需调用
        }
	}

	//----------------------------------------
	public static void showAlert(final Activity openActivity, String msg,
			int showTime) {
		// Delegates to YileUtil; showTime is passed through unchanged.
		YileUtil.showToast(openActivity,msg, showTime);
	}
	//----------------------------------------
	public static void showExit(final Activity sActivity, boolean isforce) {
        //判断渠道是否有退出界面，如果没有展示原生退出框
        if (QuickSDK.getInstance().isShowExitDialog()) {
        	Sdk.getInstance().exit(sActivity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                        sActivity);

            builder.setTitle("退出游戏");
            builder.setMessage("真的要狠心退出游戏吗？");
            builder.setPositiveButton("再玩一会",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.setNegativeButton("狠心退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Quitting from the native dialog bypasses the SDK exit call and ends the
                    // process directly.
                    mShowExit = false;
                    sActivity.finish();
                    System.exit(0);
                }
            });
            builder.setCancelable(true);
            builder.show();
        }
	}

	/**
	 * Synchronized like onResume, onPause and onWindowFocusChanged, so the pending payload and the
	 * two lifecycle flags change under one lock. The device fields come from AppActivity.instance.
	 */
	public static synchronized void onLogin(String accountId, String sessionId) {
		Activity instance = AppActivity.instance;
		try {
			JSONObject json = new JSONObject();
			json.put("deviceOs", Build.VERSION.RELEASE);
			json.put("deviceVender", Build.MANUFACTURER);
			json.put("deviceId", YileUtil.getUUID(instance));
			json.put("deviceType", Build.MODEL);
			// Version values come from stored key/value data and default to "0" when absent.
			json.put("serverVersion",
					YileUtil.getStringForKey(instance, "serverVersion", "0"));
			json.put("anncVersion",
					YileUtil.getStringForKey(instance, "anncVersion", "0"));
			json.put("versionCode", YileUtil.getVersionCode(instance));
			json.put("token", sessionId);
			json.put("accountId", accountId);
			json.put("sku", instance.getString(R.string.app_sku));
			json.put("dist", instance.getString(R.string.platform_id));
			json.put("channelId", instance.getString(R.string.channel_id));
			json.put("GLOBAL_VERSION", instance.getString(R.string.GLOBAL_VERSION));
            json.put("login_type", instance.getString(R.string.login_type));

			// Same whitespace stripping and quote escaping as initedGameEngine, so JS receives
			// both payloads in one format.
			String s = json.toString().replaceAll("\n|\r|\\s+", "");
			s = s.replace("\"", "\\\"");

            // The payload reaches JS only when the activity is resumed and focused. Otherwise it
            // is parked in pendingLoginPayload, and onResume or onWindowFocusChanged delivers it
            // once both hold. Clearing pendingLoginPayload ensures it is sent at most once;
            // lastLoginPayload keeps the last one sent.
            if(!isPause&&ishasFocus){
			    Log.d(TAG, "on LoginZk=====222222222");
			    pendingLoginPayload = "";
			    lastLoginPayload = s;
                JsJavaBridge.callJsFuncEnterGame(s);
            }else{
            	pendingLoginPayload = s;
			    Log.d(TAG, "on LoginZk=====111111111");
            }

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public static void onStart(Activity act) {
		Log.d(TAG, "onstart=====");
		Sdk.getInstance().onStart(act);
    }

	public static void onRestart(Activity act) {
		Log.d(TAG, "onRestart=====");
		Sdk.getInstance().onRestart(act);
	}

	/**
	 * Clears isPause and sends a parked payload only if focus is also held. Example: login arrived
	 * while paused and the window is not yet focused, so onResume returns and the later
	 * focus-gained callback sends it.
	 */
	public static synchronized void onResume(Activity act) {

		Log.d(TAG, "onResume=====");
		Sdk.getInstance().onResume(act);

		isPause =false;
        if(pendingLoginPayload!=null&&!"".equals(pendingLoginPayload)) {
            if(!ishasFocus){
                Log.d(TAG, "onResume=====ishasFocus is false");
                return;
            }
            // The payload is recorded as the last one sent and then cleared, so
            // onWindowFocusChanged cannot send it a second time.
            lastLoginPayload = pendingLoginPayload;
            Log.d(TAG, "on LoginZk==onResume===");
            JsJavaBridge.callJsFuncEnterGame(lastLoginPayload);
            pendingLoginPayload="";
        }else{
            Log.d(TAG, "onResume=====loginZKP is null");
        }

	}
	public static synchronized void onPause(Activity act) {
		Log.d(TAG, "onPause=====");
		// Once this is set, onLogin parks new payloads until the next onResume.
		isPause=true;
		Sdk.getInstance().onPause(act);
	}

	public static synchronized void onWindowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "sdk onWindowFocusChanged====="+hasFocus);
		ishasFocus = hasFocus;
        // Losing focus, or gaining it while paused, only updates the flag; delivery waits for the
        // other condition.
        if(!hasFocus||isPause) {
            return;
        }
		if(pendingLoginPayload!=null&&!"".equals(pendingLoginPayload)) {
            lastLoginPayload = pendingLoginPayload;
            Log.d(TAG, "on LoginZk==onWindowFocusChanged===");
            JsJavaBridge.callJsFuncEnterGame(lastLoginPayload);
            pendingLoginPayload="";
        }else{
            Log.d(TAG, "onWindowFocusChanged=====loginZKP is null");
        }
	}

	/**
	 * These lifecycle methods only log and forward the same call to the SDK.
	 */
	public static void onDestroy(Activity act) {
		Log.d(TAG, "onDestroy=====");
		Sdk.getInstance().onDestroy(act);
	}

	public static void onStop(Activity act) {
		Log.d(TAG, "onStop====="+act);
		Sdk.getInstance().onStop(act);
	}

	public static void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent=====");
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult=====");
		Sdk.getInstance().onActivityResult(act, requestCode, resultCode, data);
	}

	public static void exit(final Activity sActivity) {
		Log.d(TAG, "exit=====");
		// Unlike showExit, confirming here goes through Sdk.exit, whose ExitNotifier success
		// finishes the activity and exits the process.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(sActivity);
		} else {
			new AlertDialog.Builder(sActivity).setTitle("退出").setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Sdk.getInstance().exit(sActivity);
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	public static void copyString(final String copystring,final Activity sActivity) {

		// The clipboard write and the toast run on the UI thread, so callers on the GL thread can
		// use this method.
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				ClipboardManager clip = (ClipboardManager)sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("Label", copystring);
				clip.setPrimaryClip(clipData);
				Toast.makeText(sActivity, "复制成功", Toast.LENGTH_LONG).show();

			}

		});

	}
}
