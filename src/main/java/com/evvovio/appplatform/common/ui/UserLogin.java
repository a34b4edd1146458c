/*
 * Signs a user in to the shop backend with an account and password, or through WeChat, and at the
 * same time logs the account in to the XMPP chat server. A password login sends a Volley request
 * answered by this activity's onResponse/onErrorResponse and, if no chat login id is stored yet,
 * starts login() on a worker thread. That thread reports to mHandler, and a
 * ConnectionOutTimeProcess watchdog posts a timeout message if no answer comes within 20 seconds.
 * WeChat login hands off to WXEntryActivity. onActivityResult then picks a follow-up by result
 * code: register, log in, finish, or poll every two seconds until a WeChat id shows up. A
 * successful login stores the user in BaseApplication and closes the screen.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.cwwic.hbfcjj.wxapi.WXEntryActivity;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.bean.UserResult;
import com.evvovio.appplatform.common.bean.WechatLoginResult;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.manage.XmppService;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 登陆界面
 */
public class UserLogin extends BaseActivity implements Response.Listener<Object>, Response.ErrorListener {

	/**
	 * Account and password inputs; their text is trimmed before use and prefilled from shared
	 * preferences in initializeView.
	 */
	private EditText                          user, pass;
	private Button                            idClear, txtClear, buttonLand;
	private LinearLayout                      linear;
	/**
	 * Taken from BaseApplication in initializeView, so it is null until that runs and every
	 * request method depends on that order.
	 */
	private VolleyHttpClient                  volleyHttpClient;
	private TextView                          retrievePassword;
	private CheckBox                          registCheck;
	private String                            username;
	private ImageView                         wechatLogin;
	private RelativeLayout					  thirdLoginLayout;
	/**
	 * Armed by the WeChat button and cleared by the polling task once it fires, so one tap leads
	 * to at most one weChatRegister call from the poll.
	 */
	private boolean                           canInto		= false;
	/**
	 * Message codes for mHandler: SUCCESS and FAIL come from the login() thread, LOGIN_OUT_TIME
	 * from the watchdog thread.
	 */
	private static final int                  SUCCESS       = 1;
	private static final int                  FAIL          = 2;
	private static final int                  LOGIN_OUT_TIME = 0;
	/**
	 * Request code used when opening BindAccountActivity from the WeChat "not yet bound" dialog.
	 */
	private static final int                  TO_BIND_ACCOUNT= 4;
	
	/**
	 * Polling timer created in the default branch of onActivityResult; a new result cancels the
	 * old timer, and onDestroy cancels it too.
	 */
	private Timer 							  timer;

	/**
	 * Chat-login watchdog, created in initializeView and started by login(); mHandler stops it on
	 * any result.
	 */
	private ConnectionOutTimeProcess          mLoginOutTimeProcess;
	/**
	 * Runs on the main thread and receives the outcome of the background chat login, so toasts and
	 * progress changes happen here and not on the worker thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler                = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 超时、成功、失败都结束这次聊天登录的计时
			if (null != mLoginOutTimeProcess && mLoginOutTimeProcess.running) {
				// Stopping first means a late SUCCESS or FAIL after a timeout, or the reverse,
				// finds the watchdog already stopped, and the 20-second clock starts fresh on the
				// next login.
				mLoginOutTimeProcess.stop();
			}
			switch (msg.what) {
			case LOGIN_OUT_TIME:
				// On timeout the half-open chat connection is dropped so the next attempt starts
				// from a disconnected state.
				XmppConnectionManager.getInstance().disconnect(true);
				showToast(R.string.net_xmpp_login_fail);
				cancelProgress();
				break;
			case SUCCESS:
				cancelProgress();
				showToast(R.string.xmpp_login_success);
				break;
			case FAIL:
				cancelProgress();
				showToast(R.string.xmpp_login_fail);
				break;
			}
		}
	};

	/**
	 * Logs in to the chat server off the main thread, because the connection call blocks. Each
	 * outcome is reported to mHandler as a single message.
	 */
	private void login(final String account, final String pwd) {
		// The running check keeps a second tap from starting another watchdog thread while one is
		// still timing the first attempt.
		if (null != mLoginOutTimeProcess && !mLoginOutTimeProcess.running) {
			mLoginOutTimeProcess.start();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The chat server gets the same 32-character MD5 hex of the password that the
				// backend login sends.
				String password = Utils.get32MD5Str(pwd);
				boolean xmppLoginSuccess = XmppConnectionManager.getInstance().login(account, password);
				if (xmppLoginSuccess) {
					// After the chat login, the app token plus the "@merchants" suffix is added to
					// the roster. A chat login only counts as SUCCESS if that roster add also
					// returns true.
					String userNameXmpp = BaseApplication.getInstance().getmToken() + "@merchants";
					boolean results = XmppService.addUser(XmppConnectionManager.getInstance().getConnection().getRoster(), userNameXmpp, BaseApplication.getInstance().getmToken());
					if (results) {
						// Storing the account as the login id stops onClick from starting another
						// chat login, and makes onResume close this screen.
						BaseApplication.getInstance().setLogId(account);
						mHandler.sendEmptyMessage(SUCCESS);
					} else {
						mHandler.sendEmptyMessage(FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(FAIL);
				}
			}
		}).start();
	}
	
	/**
	 * Registers, or logs in, the WeChat identity held in BaseApplication, sending its union id,
	 * nickname and avatar URL. It runs either from result code 101 or from the polling timer.
	 */
	private void weChatRegister(){
		super.showProgress();
		String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mallWechatRegisterV2");
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", getString(R.string.Token));
		params.put("unionid", BaseApplication.getInstance().getWechatid());
		params.put("needDefaultUser", getString(R.string.need_default_user));
		params.put("nicename", BaseApplication.getInstance().getWxNickName());
		params.put("headerImg", BaseApplication.getInstance().getWxheadimgurl());
		// The trailing false and the null header and tag arguments go straight to the shared
		// Volley client; the reply is parsed into WechatLoginResult.
		volleyHttpClient.post(url, WechatLoginResult.class, null, params, new Response.Listener<Object>() {
			@Override
			public void onResponse(Object object) {
				cancelProgress();
				WechatLoginResult wechatLoginResult = (WechatLoginResult) object;
				// A userstatus of 1 means the account is ready and the user is logged in. A
				// userstatus of 2 means the WeChat id has no account yet, and a dialog offers to
				// register or bind one. Any other value only clears the progress indicator.
				int userstatus = wechatLoginResult.getUserstatus();
				BaseApplication.getInstance().setWxLogin(true);
				if (userstatus == 1) {
					// A WeChat login clears "remember password" so the next password login screen
					// does not prefill a stored password.
					SharedPreferencesUtils.getInstance(UserLogin.this).put("STORE_LOGIN_REMEMBER", Boolean.FALSE, false); // 设置记住密码为不打勾
					UserInfo userInfo = wechatLoginResult.getUserInfo();
					BaseApplication.getInstance().setUser(userInfo);
					// 是否以微信的nickname登陆	
					if (BaseApplication.getInstance().isWxLogin()) {
						showToast(getString(R.string.user_login_success, userInfo.getNicename()));
					} else {
						showToast(getString(R.string.user_login_success, userInfo.getUsername()));
					}
					// Asks other screens to rebuild their menus for the logged-in user before this
					// screen closes.
					BaseApplication.getInstance().setNotifyMenuChange(true);
					finish();
				} else if (userstatus == 2) {
					if (BaseApplication.getInstance().getWechatid() != null) {// 继续判断是否获取wechatid
						// 弹出对话框
						Utils.createCustomDialog(UserLogin.this, getString(R.string.bind_dialog_title), getString(R.string.bind_dialog_message), getString(R.string.bind_dialog_negative),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Both dialog buttons pass the current WeChat id to the next
									// screen, then clear it to an empty string. Clearing it means
									// the polling task's non-empty check fails, so a stale id is
									// not registered again.
									Intent intent = new Intent(UserLogin.this, UserRegistActivity.class);
									intent.putExtra("wechatid", BaseApplication.getInstance().getWechatid());
									startActivityForResult(intent, 3);
									BaseApplication.getInstance().setWechatid("");
								}
							}, getString(R.string.bind_dialog_positive), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(UserLogin.this, BindAccountActivity.class);
									intent.putExtra("wechatid", BaseApplication.getInstance().getWechatid());
									startActivityForResult(intent, TO_BIND_ACCOUNT);
									BaseApplication.getInstance().setWechatid("");
								}
							});
					}
				}
			}
		}, null, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network or server errors are turned into a message by Utils.error from the
				// Volley status and message.
				cancelProgress();
				showToast(Utils.error(error.mStatus, UserLogin.this, error.message));
			}
		}, false);
	}

	/**
	 * @Title: closeInput
	 * @Description: 关闭输入法键盘
	 */
	public void closeInput() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Binds the views, restores saved login fields and resets the login flags. onCreate calls it
	 * after setContentView, so the lookups find the inflated layout.
	 */
	@SuppressLint("NewApi")
	public void initializeView() {
		super.setLeftButton();
		super.setTitleText(R.string.userland_title);
		super.setTitleRightText(R.string.register);

		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// Marks the app as logged out while this screen is open; onResponse sets it back to true
		// only after a password login succeeds.
		BaseApplication.getInstance().setLogin(false);

		linear = $(R.id.userland_linear);
		registCheck = $(R.id.regist_check);
		retrievePassword = $(R.id.retrieve_password);
		// Underlines the "forgot password" text so it reads as a link.
		retrievePassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		retrievePassword.setOnClickListener(this);
		linear.setVisibility(View.VISIBLE);
		user = $(R.id.userland_user);
		pass = $(R.id.userland_pass);

		idClear = $(R.id.userland_id_clear);
		txtClear = $(R.id.userland_txt_clear);
		// Links each input to its clear button; the visibility checks below set the buttons'
		// starting state from the prefilled text.
		Utils.relationEditTextClear(user, idClear);
		Utils.relationEditTextClear(pass, txtClear);
		buttonLand = $(R.id.userland_button_land);
		buttonLand.setOnClickListener(this);

		wechatLogin = $(R.id.wechat_login);
		thirdLoginLayout = $(R.id.third_login_layout);
		ThemeStyle themeStyle = BaseApplication.getInstance().getThemeStyle();
		// The WeChat login area only appears when the theme has a non-empty WeChat app id. A null
		// theme or id hides it.
		if (themeStyle != null && themeStyle.getWxpayappid() != null && !themeStyle.getWxpayappid().isEmpty()){
			// 微信appid不为空的话，支持微信登陆
			thirdLoginLayout.setVisibility(View.VISIBLE);
		}  else {
			thirdLoginLayout.setVisibility(View.GONE);
		}
		user.setText(SharedPreferencesUtils.getInstance(this).getValueByKey("STORE_LOGIN_USERNAME", "")); // 填入上次登录的用户名

		wechatLogin.setOnClickListener(this);

		// The password is prefilled only when the remember flag is true; by default it is false
		// and the box stays unticked.
		if (SharedPreferencesUtils.getInstance(this).getValueByKey("STORE_LOGIN_REMEMBER", false)) {
			registCheck.setChecked(true);
			pass.setText(SharedPreferencesUtils.getInstance(this).getValueByKey("STORE_LOGIN_PASSWORD", ""));
		} else {
			registCheck.setChecked(false);
		}

		if (Utils.viewIsNull(pass)) {
			txtClear.setVisibility(View.GONE);
		} else {
			txtClear.setVisibility(View.VISIBLE);
		}

		if (Utils.viewIsNull(user)) {
			idClear.setVisibility(View.GONE);
		} else {
			idClear.setVisibility(View.VISIBLE);
		}
		mLoginOutTimeProcess = new ConnectionOutTimeProcess();
		// Both WeChat flags start false on every setup, so a password login shows the username and
		// not the WeChat nickname.
		canInto = false;
		BaseApplication.getInstance().setWxLogin(false);
	}

	/**
	 * Chooses by resultCode, not requestCode. 101 registers the WeChat id, 102 logs it in, and 103
	 * closes this screen. Any other code, including a plain cancel, starts the polling timer.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		switch (resultCode) {
		case 101:
			// Both WeChat branches need a non-null, non-empty id and otherwise only show a toast.
			if (BaseApplication.getInstance().getWechatid() != null && !BaseApplication.getInstance().getWechatid().isEmpty()) {
				weChatRegister();
			} else {
				showToast(R.string.cannot_get_wechatid);
			}
			break;
		// Works the same as wechatRLogin, except that the register button reads the id from the
		// returned intent's "wechatid" extra.
		case 102:
			if (BaseApplication.getInstance().getWechatid() != null && !BaseApplication.getInstance().getWechatid().isEmpty()) {
				showProgress(true);
				String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mallWechatLogin");
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", getString(R.string.Token));
				params.put("wechatid", BaseApplication.getInstance().getWechatid());
				volleyHttpClient.post(url, WechatLoginResult.class, null, params, new Response.Listener<Object>() {
					@Override
					public void onResponse(Object object) {
						cancelProgress();
						WechatLoginResult wechatLoginResult = (WechatLoginResult) object;
						int userstatus = wechatLoginResult.getUserstatus();
						if (userstatus == 1) {
							UserInfo userInfo = wechatLoginResult.getUserInfo();
							BaseApplication.getInstance().setUser(userInfo);
							// 是否以微信的nickname登陆	
							if (BaseApplication.getInstance().isWxLogin()) {
								showToast(getString(R.string.user_login_success, userInfo.getNicename()));
							} else {
								showToast(getString(R.string.user_login_success, userInfo.getUsername()));
							}
							BaseApplication.getInstance().setNotifyMenuChange(true);
							finish();
						} else if (userstatus == 2) {
							if (BaseApplication.getInstance().getWechatid() != null) {// 继续判断是否获取wechatid
								// 弹出对话框
								Utils.createCustomDialog(UserLogin.this, getString(R.string.bind_dialog_title), getString(R.string.bind_dialog_message),
									getString(R.string.bind_dialog_negative), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent(UserLogin.this, UserRegistActivity.class);
											intent.putExtra("wechatid", data.getStringExtra("wechatid"));
											startActivityForResult(intent, 3);
											BaseApplication.getInstance().setWechatid("");
										}
									}, getString(R.string.bind_dialog_positive), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent(UserLogin.this, BindAccountActivity.class);
											intent.putExtra("wechatid", BaseApplication.getInstance().getWechatid());
											startActivityForResult(intent, TO_BIND_ACCOUNT);
											BaseApplication.getInstance().setWechatid("");
										}
									});
							}
						}
					}
				}, null, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						cancelProgress();
						showToast(Utils.error(error.mStatus, UserLogin.this, error.message));
					}
				}, false);
			} else {
				showToast(R.string.cannot_get_wechatid);
			}
			break;
		case 103:
			finish();
			break;
		default:
			// 每隔两秒检查一次是否已取得wechatid，取得后进行注册
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// Brings the timer thread's signal back to the main thread, where weChatRegister can
			// update the UI.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					// The timer != null check drops a second queued message that arrives after the
					// first has already registered and cleared the timer.
					if (msg.what == 1 && timer != null) {
						weChatRegister();
						timer.cancel();
						timer = null;
					}
					super.handleMessage(msg);
				}
			};
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					// Fires only once canInto is armed and a WeChat id has been stored. Clearing
					// canInto straight away makes later ticks do nothing even before the timer is
					// cancelled.
					if (canInto && BaseApplication.getInstance().getWechatid() != null && !BaseApplication.getInstance().getWechatid().isEmpty()) { 
						canInto = false;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
			};
			// The first check comes 100 ms after scheduling, then one every 2000 ms: at 100, 2100,
			// 4100 ms and so on, until the id arrives or the timer is cancelled.
			timer.schedule(timerTask, 100, 2000);
			break;
		}
	}

	/**
	 * Handles the login, forgot-password, WeChat and title-bar register buttons after the base
	 * class has handled its own clicks.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.userland_button_land:// 登录
			closeInput();
			username = user.getText().toString().trim();
			final String password = pass.getText().toString().trim();
			// An empty username is checked first and gets focus back. So when both fields are
			// blank, only the username hint is shown.
			if (TextUtils.isEmpty(username)) {
				user.setFocusable(true);
				user.setFocusableInTouchMode(true);
				showToast(R.string.login_accountId);
			} else if (TextUtils.isEmpty(password)) {
				showToast(R.string.login_userpwd);
			} else {
				// The username is saved whether or not the box is ticked; the password is saved as
				// typed only when "remember password" is ticked.
				SharedPreferencesUtils.getInstance(this).put("STORE_LOGIN_USERNAME", username, false);
				if (registCheck.isChecked()) { // 记住密码
					SharedPreferencesUtils.getInstance(this).put("STORE_LOGIN_REMEMBER", Boolean.TRUE, false);
					SharedPreferencesUtils.getInstance(this).put("STORE_LOGIN_PASSWORD", password, false);
				} else {
					SharedPreferencesUtils.getInstance(this).put("STORE_LOGIN_REMEMBER", Boolean.FALSE, false);
				}
				super.showProgress();
				String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mall_loginV4");
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", BaseApplication.getInstance().getmToken());
				params.put("username", username);
				params.put("password", Utils.get32MD5Str(password));
				params.put("version", "1");
				// Passing this as both listeners sends the reply to this activity's onResponse and
				// onErrorResponse.
				volleyHttpClient.getWithoutCache(url, UserResult.class, null, this, null, this, params);
				// The chat login runs only when no login id is stored, for example the first time
				// after onCreate clears it. It runs alongside the HTTP login, and each reports on
				// its own.
				if (!Utils.isNotBlank(BaseApplication.getInstance().getLogId())) {
					login(Utils.resetUserName(username), password);
				}
			}
			break;
		case R.id.retrieve_password: // 忘记密码
			Intent intent = new Intent(this, ForgotPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.wechat_login:// 微信登陆
			// Arms the polling started later in onActivityResult when WXEntryActivity returns a
			// result code that has no case of its own.
			canInto = true;
			BaseApplication.getInstance().setmWXLoginIdentification(false);// 等于false说明不是退出或绑定
			startActivityForResult(new Intent(this, WXEntryActivity.class), 2);// 跳转登陆
			break;
		case R.id.tv_title_right: // 注册
			// The register screen is resolved by class name, and it is only started when the
			// returned intent names a component.
			Intent registerIntent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserRegistActivity");
			if (null != registerIntent && null != registerIntent.getComponent()) {
				startActivityForResult(registerIntent, 1);
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate, so the layout is in place by the time the
		// base class sets up.
		setContentView(R.layout.activity_userlogin);
		super.onCreate(savedInstanceState);
		// Each visit to this screen first drops any chat connection and clears the stored login id
		// on a worker thread, so an earlier session is not reused.
		new Thread(new Runnable() {
			@Override
			public void run() {
				XmppConnectionManager.getInstance().disconnect(true);
				BaseApplication.getInstance().setLogId("");
			}
		}).start();

		initializeView();
	}

	@Override
	protected void onDestroy() {
		// Leaving the login screen clears all WebView cookies. The watchdog and polling timer are
		// then stopped, so neither thread can post to a destroyed activity.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		super.onDestroy();
		if (null != mLoginOutTimeProcess) {
			mLoginOutTimeProcess.stop();
			mLoginOutTimeProcess = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cancelProgress();
		showToast(Utils.error(error.mStatus, this, error.message));
	}

	/**
	 * Handles the password-login reply. An account that still needs verification is sent to the
	 * registration screen with the username; any other reply is treated as a successful login.
	 */
	@Override
	public void onResponse(Object object) {
		cancelProgress();
		final UserResult loginResult = (UserResult) object;
		if (loginResult.getIsVerification() == 1) {
			showToast(R.string.account_nend_validation);
			Intent intent = new Intent(this, UserRegistActivity.class);
			intent.putExtra("needVerification", username);
			startActivity(intent);
		} else {
			UserInfo userInfo = loginResult.getUserInfo();
			BaseApplication.getInstance().setUser(userInfo);
			// 是否以微信的nickname登陆	
			if (BaseApplication.getInstance().isWxLogin()) {
				showToast(getString(R.string.user_login_success, userInfo.getNicename()));
			} else {
				showToast(getString(R.string.user_login_success, userInfo.getUsername()));
			}
			BaseApplication.getInstance().setNotifyMenuChange(true);
			// Marks the app as logged in; initializeView set this false.
			BaseApplication.getInstance().setLogin(true);
			finish();
		}
	}

	/**
	 * Once a chat login has stored a login id, coming back to this screen closes it straight away.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		if (BaseApplication.getInstance().getLogId() != null && !BaseApplication.getInstance().getLogId().isEmpty()) {
			finish();
		}
	}

	/**
	 * Logs in an existing WeChat identity by its id and handles the reply like weChatRegister,
	 * without changing the remember-password or WeChat-login flags.
	 */
	@SuppressLint("NewApi")
	public void wechatRLogin() {
		showProgress(true);
		String url = Utils.createServerUrl("/index.php?g=Api&m=Usercenter&a=mallWechatLogin");
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", getString(R.string.Token));
		params.put("wechatid", BaseApplication.getInstance().getWechatid());
		volleyHttpClient.post(url, WechatLoginResult.class, null, params, new Response.Listener<Object>() {
			@Override
			public void onResponse(Object object) {
				cancelProgress();
				WechatLoginResult wechatLoginResult = (WechatLoginResult) object;
				int userstatus = wechatLoginResult.getUserstatus();
				if (userstatus == 1) {
					UserInfo userInfo = wechatLoginResult.getUserInfo();
					BaseApplication.getInstance().setUser(userInfo);
					// 是否以微信的nickname登陆	
					if (BaseApplication.getInstance().isWxLogin()) {
						showToast(getString(R.string.user_login_success, userInfo.getNicename()));
					} else {
						showToast(getString(R.string.user_login_success, userInfo.getUsername()));
					}
					BaseApplication.getInstance().setNotifyMenuChange(true);
					finish();
				} else if (userstatus == 2) {
					if (BaseApplication.getInstance().getWechatid() != null) {// 继续判断是否获取wechatid
						// 弹出对话框
						Utils.createCustomDialog(UserLogin.this, getString(R.string.bind_dialog_title), getString(R.string.bind_dialog_message), getString(R.string.bind_dialog_negative),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(UserLogin.this, UserRegistActivity.class);
									intent.putExtra("wechatid", BaseApplication.getInstance().getWechatid());
									startActivityForResult(intent, 3);
									BaseApplication.getInstance().setWechatid("");
								}
							}, getString(R.string.bind_dialog_positive), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(UserLogin.this, BindAccountActivity.class);
									intent.putExtra("wechatid", BaseApplication.getInstance().getWechatid());
									startActivityForResult(intent, TO_BIND_ACCOUNT);
									BaseApplication.getInstance().setWechatid("");
								}
							});
					}
				}
			}
		}, null, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				cancelProgress();
				showToast(Utils.error(error.mStatus, UserLogin.this, error.message));
			}
		}, false);

	}

	/**
	 * Watchdog thread for the chat login. After 20 seconds it posts LOGIN_OUT_TIME, and mHandler
	 * then stops it.
	 */
	class ConnectionOutTimeProcess implements Runnable {
		/**
		 * Read by mHandler on the main thread to decide whether the watchdog still needs stopping.
		 */
		public boolean    running     = false;
		private long      startTime   = 0;
		private Thread    thread      = null;

		@Override
		public void run() {
			while (running) {
				long now = System.currentTimeMillis();
				// 20 * 1000 = 20000 ms. With checks every 10 ms, a login started at time t times
				// out at about t + 20010 ms. Messages keep being posted every 10 ms until stop()
				// clears running.
				if (now - startTime > 20 * 1000) {
					mHandler.sendEmptyMessage(LOGIN_OUT_TIME);
				}
				try {
					Thread.sleep(10);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		/**
		 * Records the start time before starting the thread, so the first elapsed-time check is
		 * measured from this call.
		 */
		public void start() {
			try {
				thread = new Thread(this);
				running = true;
				startTime = System.currentTimeMillis();
				thread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only lowers the flag; the loop thread ends on its next check, within about 10 ms, and is
		 * never interrupted.
		 */
		public void stop() {
			try {

				running = false;
				thread = null;
				startTime = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
