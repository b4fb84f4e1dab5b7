/*
 * Manages login state and device registration for one activity. It reads and writes the stored
 * login form in preferences and mirrors it into MyApplication. It also checks for app updates and
 * uploads the push registration id. initMain binds CommonService, whose binder callback runs
 * registerDevice again. The connection is unbound on the next initMain or when the activity is
 * destroyed. Each method that saves a form writes USER_FORM JSON and then sets the in-memory copy,
 * so both sources match.
 */
package com.nordevex.weijsw.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.DBManager;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.model.entity.UpdateApp;
import com.nordevex.weijsw.service.CommonService;
import com.nordevex.weijsw.ui.Action;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.utils.Tools;
import com.qiyukf.unicorn.api.Unicorn;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;

/**
 * 用户相关的
 */

public class UserPresenter extends BasePresenter {
	/**
	 * Holds the same instance that the constructor also passes to the inherited spManager field.
	 */
	private SpManager spManager;
	private ServiceConnection commonConnection;
	static final String SET_ALIAS = "SET_ALIAS";
	/**
	 * PRE_PARAMS[0] is the preference key for the phone number saved at login.
	 */
	static final String[] PRE_PARAMS = {"USER_PHONE"};
	/**
	 * Index 0 is the preference key and index 1 the value that saveVersionPair writes and initGate
	 * compares against.
	 */
	static final String[] VERSION_PAIR = {"VERSION", "1.0.0"};

	@Inject
	public UserPresenter(RxAppCompatActivity activity, ApiService apiService, SpManager spManager, DBManager dbManager) {
		super(activity, apiService, spManager);
		this.spManager = spManager;
		// takeFirst completes after the first DESTROY, so releaseService runs once, when the
		// activity is destroyed.
		activity.lifecycle().takeFirst(ActivityEvent.DESTROY::equals).subscribe(event -> releaseService());
	}

	private void releaseService() {
		// Clearing the field lets initMain and the destroy hook both call this; a second call does
		// nothing.
		if (commonConnection != null) {
			MyApplication.app.unbindService(commonConnection);
			commonConnection = null;
		}
	}


	public void initGate(Action<Intent> onNext) {
		// A Handler built with no arguments uses the calling thread's Looper, so this must be
		// called on a thread that has one. After 1000 ms, loginStatus runs whatever version is
		// stored.
		new Handler().postDelayed(() -> {
			if (VERSION_PAIR[1].equals(spManager.getString(VERSION_PAIR[0]))) {
				loginStatus(onNext);
			} else {
				loginStatus(onNext);
			}
		}, 1000);
	}

	public void loginStatus(Action<Intent> onNext) {
		LoginBean loginBean = getUserForm();
		// A null Intent tells the caller there is no logged-in user. Otherwise the stored form is
		// copied into MyApplication before the MainActivity Intent is handed over.
		if (loginBean == null || getUser() == null) {
			onNext.call(null);
		} else {
			MyApplication.app.setUserForm(getUserForm());
			onNext.call(new Intent(activity, MainActivity.class));
		}
	}

	public void saveVersionPair() {
		spManager.setCommon(VERSION_PAIR[0], VERSION_PAIR[1]);
	}


	//初始化首页数据
	public void initMain(Action<UpdateApp> onNext, Action<String> onError) {
		// A push-service reconnect asks CommonService to upload the registration id again.
		releaseService();
		// The cast to CommonBinder requires CommonService to be bound in this process.
		commonConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				((CommonService.CommonBinder) service).getService().registerDeviceAction(action -> registerDevice());
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		MyApplication.app.bindService(new Intent(activity, CommonService.class), commonConnection, Context.BIND_AUTO_CREATE);
		// Also registers at once, without waiting for the service to connect.
		registerDevice();
		//检查更新
		checkVersion(onNext, onError, null);
	}


	public void checkVersion(Action<UpdateApp> onNext, Action<String> onError, String msg) {
		HashMap<String, String> header = appendHeader(null);
		Observable<UpdateApp> o = apiService.updateApp(header);
		toSubscribe(o, updateApp -> {
			int releaseVersion = Tools.getVersionCode(activity);
			// Compares the installed version code with the server build: installed 5 and build 6
			// calls onNext, while build 5 or lower calls onError with the "already latest" text.
			if (releaseVersion < updateApp.getBuild()) {
				if (!"com.nordevex.weijsw".endsWith("signature")) {
					onNext.call(updateApp);//有更新
				}
			} else {
				onError.call("已经是最新版本");
			}
		}, onError, msg);
	}

	public void registerDevice() {
		// The id can be empty before push registration finishes; then nothing is uploaded, and the
		// service callback gives a later chance.
		String jPushId = JPushInterface.getRegistrationID(activity);
		Set<String> tags = new HashSet<>();
		tags.add("islogin");
		LoginBean loginBean = MyApplication.app.getUserForm();
		if (null != loginBean && null != loginBean.getUser()) {
			Employee employee = loginBean.getUser();
			// memberid must be a decimal integer string, or parseInt throws before the id is
			// uploaded.
			JPushInterface.setTags(activity, Integer.parseInt(employee.getMemberid()), tags);
		}
		Log.e(TAG, "registrationId:" + jPushId);
		if (TextUtils.isEmpty(jPushId)) {
			return;
		}
		//保存Registration Id到服务器
		HashMap<String, String> header = new HashMap<>();
		header.put("jpushid", jPushId);
		Observable<Entity> o = apiService.registerDevice(appendHeader(header));
		// The success result is ignored, and errors are only logged.
		toSubscribe(o, entity -> {}
				, s -> {
					Log.e(TAG, "registerDevice() -- error:" + s);
				});
	}
	//退出时清除缓存
	public void cleanCache() {
		Unicorn.logout();
		spManager.cleanCache(PRE_PARAMS[0]);
		// A form whose user is null makes appendHeader and registerDevice skip the memberid while
		// the app keeps running.
		LoginBean loginBean = new LoginBean();
		loginBean.setUser(null);
		MyApplication.app.setUserForm(loginBean);
	}

	public void setUserData(Action<String> onSuccess, LoginBean loginBean, String phone) {
		// The login time is stored as epoch milliseconds.
		loginBean.setLoginTime(new Date().getTime());
		spManager.setCommon(USER_FORM, mGson.toJson(loginBean));
		spManager.setCommon(PRE_PARAMS[0], phone);
		MyApplication.app.setUserForm(loginBean);
		// The form is saved before the service screen opens and onSuccess runs, so anything they
		// trigger sees the new user.
		Tools.openServiceActivity(activity, loginBean.getUser());
		onSuccess.call("ok");
	}

	/**
	 * Saves like setUserData but leaves the login time and phone unchanged.
	 */
	public void setUserRenzheng(LoginBean loginBean) {
		spManager.setCommon(USER_FORM, mGson.toJson(loginBean));
		MyApplication.app.setUserForm(loginBean);
	}

	public void setUserHeadImg(String imgurl) {
		LoginBean loginBean = MyApplication.app.getUserForm();
		// Requires a non-null in-memory form and user, or this throws NullPointerException.
		loginBean.getUser().setImgsrc(imgurl);
		spManager.setCommon(USER_FORM, mGson.toJson(loginBean));
		MyApplication.app.setUserForm(loginBean);
	}

}
