/*
 * Sends an order-state request with the caller's control and method, adds the token and memberid
 * header, and delivers the Entity or error text on the main thread with the default cancellable
 * loading message.
 */
package com.nordevex.weijsw.presenter;

import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.ui.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

public class OrderPresenter extends BasePresenter {
	@Inject
	public OrderPresenter(RxAppCompatActivity activity, ApiService apiService, SpManager spManager) {
		super(activity, apiService, spManager);
	}

	//订单状态
	public void orderState(String control, String method , HashMap<String,String> header, Action<Entity> onNext, Action<String> onError) {
		header = appendHeader(header);
		Observable<Entity> o = apiService.orderState(control, method, header);
		toSubscribe(o, onNext, onError, true);
	}



}
