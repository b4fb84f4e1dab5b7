/*
 * Gives presenters a shared activity, API service, preference store and Gson instance, builds
 * request header maps, and reads the saved login form. appendHeader adds the token and, when the
 * application holds a logged-in user, that user's memberid. appendPageHeader adds a page size on
 * top of those. Every toSubscribe overload ends in one chain: the source runs and unsubscribes on
 * the io scheduler, results arrive on the main thread, and the subscription stops with the
 * activity lifecycle. The overloads differ only in whether InterceptionSubscriber gets a loading
 * message and a cancel flag.
 */
package com.nordevex.weijsw.presenter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.ui.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BasePresenter {
	/**
	 * Uses the runtime subclass's simple name, so logs from an OrderPresenter are tagged
	 * "OrderPresenter", not "BasePresenter".
	 */
	protected final String TAG = BasePresenter.this.getClass().getSimpleName();
	protected final RxAppCompatActivity activity;
	protected final Gson mGson;
	protected final ApiService apiService;
	protected final SpManager spManager;
	private boolean isFirst;
	/**
	 * Preference key under which the login form is stored as Gson JSON; UserPresenter writes it
	 * and getUserForm reads it back.
	 */
	public static final String USER_FORM = "USER_FORM";//"user" key
	//header
	protected static final String token_key = "token",token_value = "YOUR_API_TOKEN";
	protected static final String pageNumber_key = "pagenumber",pageNumber_value = "10";
	protected static final String groupId_key = "GROUP_ID";
	protected static final String uuid_key = "uuid";
	protected static final String shopId_key = "shopid";
	protected static final String managerId_key = "MANAGER_ID";


	protected BasePresenter(RxAppCompatActivity activity, ApiService apiService,SpManager spManager){
		this.activity = activity;
		this.apiService = apiService;
		this.spManager = spManager;
		mGson = new Gson();
	}

	/**
	 * Changes and returns the given map, or a new one when it is null, so callers must use the
	 * returned map. Existing "token" and "memberid" entries are overwritten. The user comes from
	 * MyApplication's in-memory form, not from preferences.
	 */
	protected HashMap<String,String> appendHeader(HashMap<String,String> header) {
		if (header==null) header = new HashMap<>();
		header.put(token_key, token_value);
		LoginBean loginBean = MyApplication.app.getUserForm();
		if (loginBean!=null && loginBean.getUser()!=null){
			header.put("memberid", loginBean.getUser().getMemberid());
		}
		return header;
	}

	/**
	 * Reads from preferences rather than memory, and an empty stored string gives null even though
	 * it is parsed first.
	 */
	public LoginBean getUserForm(){
		String json = spManager.getString(USER_FORM);
		LoginBean loginBean = mGson.fromJson(json, LoginBean.class);
		if (json.isEmpty()) loginBean = null;
		return loginBean;
	}

	/**
	 * Reads and parses the stored form twice when one exists.
	 */
	public Employee getUser() {
		return (null == getUserForm()) ? null : getUserForm().getUser();
	}

	/**
	 * A null header is fine here because appendHeader replaces it before the page size is added.
	 */
	protected HashMap<String,String> appendPageHeader(HashMap<String,String> header){
		header = appendHeader(header);
		header.put(pageNumber_key, pageNumber_value);
		return header;
	}

	/*~~~以下几个是订阅~~~*/
	protected <T> void toSubscribe(@NonNull Observable<T> o, @NonNull Action<T> onNext, @NonNull Action<String> onError) {
		InterceptionSubscriber<T> subs = new InterceptionSubscriber<>(onNext, onError, activity);
		toSubscribe(o, subs);
	}

	protected <T> void toSubscribe(@NonNull Observable<T> o, @NonNull Action<T> onNext, @NonNull Action<String> onError,String msg) {
		// A null msg falls back to the overload with no message; a non-null msg is shown and
		// always made cancellable.
		if (msg==null){
			toSubscribe(o, onNext, onError);
		} else {
			toSubscribe(o, onNext, onError, msg, true);
		}
	}
	protected <T> void toSubscribe(@NonNull Observable<T> o, @NonNull Action<T> onNext, @NonNull Action<String> onError, boolean isCancel) {
		toSubscribe(o, onNext, onError, activity.getString(R.string.load_please_wait), isCancel);
	}

	protected <T> void toSubscribe(@NonNull Observable<T> o, @NonNull Action<T> onNext, @NonNull Action<String> onError, @NonNull String msg, boolean isCancel) {
		InterceptionSubscriber<T> subs = new InterceptionSubscriber<>(onNext, onError, activity, msg, isCancel);
		toSubscribe(o, subs);
	}

	private <T> void toSubscribe(Observable<T> o, InterceptionSubscriber<T> s) {
		// subscribeOn decides where the request runs, observeOn moves the callbacks to the main
		// thread, and bindToLifecycle ends the subscription on the matching activity event, so
		// callbacks never reach a finished activity.
		o.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(activity.bindToLifecycle())
				.subscribe(s);
	}

	/**
	 * Same chain for callers that supply their own Subscriber and handle onNext, onError and
	 * onCompleted themselves.
	 */
	protected<T> void toSubscribe(Observable<T> o,Subscriber<T> s){
		o.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(activity.bindToLifecycle())
				.subscribe(s);
	}

}
