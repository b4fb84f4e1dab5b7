/*
 * Wraps one private SharedPreferences file for strings: reads default to an empty string, writes
 * are applied asynchronously, and cleanCache wipes all but two keys.
 */
package com.nordevex.weijsw.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SpManager {
    private static final String SP_NAME = "weijsw_sp";
    private final SharedPreferences sp;

    public SpManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 没有该 key 时返回 "" */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setCommon(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 退出登录时清除缓存：清掉所有已存的值（USER_FORM 等），只保留参数给出的 key
     * （UserPresenter.PRE_PARAMS，即上次登录的手机号）和首次运行标记 VERSION（GateActivity 据此不再请求隐私同意）。
     */
    public void cleanCache(String keepKey) {
        // Both values are read before clear, since this editor drops them; on apply the clear
        // takes effect first and then the two puts, and a key that was absent stays absent.
        String keep = sp.getString(keepKey, null), version = sp.getString("VERSION", null);
        SharedPreferences.Editor editor = sp.edit().clear();
        if (keep != null) editor.putString(keepKey, keep);
        if (version != null) editor.putString("VERSION", version);
        editor.apply();
    }
}
