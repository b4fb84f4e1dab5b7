/*
 * Sets the alert layout, has the UserPresenter injected, then at once shows a LoginTimeOutDialog.
 * Whatever button type the dialog reports, the callback clears the push tags of the stored member,
 * clears the presenter's cache, opens LoginbyCodeActivity and closes this screen.
 */
package com.nordevex.weijsw.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.Employee;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.LoginTimeOutDialog;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class AlertActivity extends BaseActivity {
    @Inject
    UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_alert);
        // Injection has to finish before the dialog can be clicked, because the callback
        // dereferences mUserPresenter.
        getActivityComponent().inject(this);
        new LoginTimeOutDialog(mContext, new LoginTimeOutDialog.CallBack() {
            @Override
            public void click(String type) {
                Set<String> set = new HashSet<>();
                set.add("");
                LoginBean userForm = MyApplication.app.getUserForm();
                if (userForm != null && userForm.getUser() != null) {
                    Employee user = userForm.getUser();
                    // The member id is parsed as an int and passed as the sequence number of the
                    // tag-clearing request. A non-numeric id throws NumberFormatException here.
                    JPushInterface.cleanTags(mContext, Integer.parseInt(user.getMemberid()));
                }
                mUserPresenter.cleanCache();
                Intent intent = new Intent(mContext, LoginbyCodeActivity.class);
                startActivity(intent);
                // Finishing removes the alert, so pressing Back on the login screen does not
                // return to it.
                finish();
            }
        }).showDialog();
    }
}
