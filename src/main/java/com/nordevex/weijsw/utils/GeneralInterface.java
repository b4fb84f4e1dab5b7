package com.nordevex.weijsw.utils;

import android.view.View;

import java.util.Date;

import net.nordevex.widget.AlertDialogFragment;
import net.nordevex.widget.ItemDialogFragment;
import net.nordevex.widget.ModifyFragment;
import net.nordevex.widget.PickerFragment;
import net.nordevex.widget.TimeFragment;

public interface GeneralInterface {

    /**
     * Takes a picture name and its URL for the download dialog.
     */
    void showDownDialog(String picurlName, String picurl);

    //显示时间
    void showPickerTime(TimeFragment.TimeFragmentCallBack fragmentCallBack);

    //显示日期
    void showPickerDate(Date date, PickerFragment.PickerFragmentCallBack fragmentCallBack);

    /**
     * @param bool     是否可以取消
     * @param callBack 事件
     * @param content  content
     */
    void showAlertDialog(boolean bool, AlertDialogFragment.AlertDialogFragmentCallBack callBack, String... content);

    /**
     * @param title    标题
     * @param content  内容
     * @param num      num
     * @param callBack 事件
     */
    void showModifyDialog(String title, String content, int num, ModifyFragment.ModifyFragmentCallBack callBack);

    //显示多选
    void showItemDialog(String title, String[] items, ItemDialogFragment.ItemDialogFragmentCallBack callBack);

    //回到fragment
    void recyclerFragment(String payReturn);

    void hideKeyboard(View view);

    void showToast(int resId);

    void showToast(String msg);

}
