/*
 * Shows a privacy notice dialog that cannot be cancelled by back press or an outside touch. The
 * constructor inflates the layout, finds its three text views and calls initView(). initView()
 * builds the styled notice text with a clickable policy link and wires the two buttons to report
 * their label to CallBack. onCreate() only installs the prebuilt view, and showDialog() shows the
 * dialog and then fixes its window size.
 */
package com.nordevex.weijsw.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;
import com.nordevex.weijsw.utils.TextParser;
import com.nordevex.weijsw.utils.Tools;

public class YinsiDialog extends AlertDialog {

    /**
     * Receives the text of whichever button was tapped; may be null, in which case the finish
     * button does nothing.
     */
    private CallBack mCallBack;
    private final TextView mTvKnow;
    private Context mContext;
    private final TextView mTvFinish;
    private final TextView mTvContent;
    private boolean check = false;
    private RelativeLayout rootview;

    private int mTextNormalSize;
    private int mTextColor;
    private int mBlueColor;

    public YinsiDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_custom);
        this.mCallBack = callBack;
        this.mContext = context;

        // Inflated in the constructor rather than in onCreate so the views exist and can be wired
        // before the dialog is first shown.
        rootview = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.yinsi_dialog, null, false);

        mTvKnow = (TextView) rootview.findViewById(R.id.tv_know);
        mTvFinish = (TextView) rootview.findViewById(R.id.tv_finish);
        mTvContent = (TextView) rootview.findViewById(R.id.tv_content);

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootview);
        // Both flags are off, so the dialog closes only through one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // getDimension returns pixels as a float and the cast truncates, e.g. 14.7 becomes 14.
        mTextNormalSize = (int) mContext.getResources().getDimension(R.dimen.text_normal_size);
        mTextColor = mContext.getResources().getColor(R.color.text_color);
        mBlueColor = mContext.getResources().getColor(R.color.blue);
        TextParser textParser = new TextParser();
        textParser.append("亲，感谢您对示例应用一直以来的信任！我们依据最新的监管要求更新了示例应用", mTextNormalSize, mTextColor);
        // Clickable blue segment that opens WebViewActivity, passing the page title and address as
        // the "title" and "url" extras.
        textParser.append("<<隐私政策>>", mTextNormalSize, mBlueColor, v -> {
            Intent mIntent = new Intent(mContext, WebViewActivity.class);
            mIntent.putExtra("title", "隐私政策");
            mIntent.putExtra("url", "http://app-host.example/html/privacy_agreement.html");
            mContext.startActivity(mIntent);
        });
        textParser.append(",特向你说明如下：", mTextNormalSize, mTextColor);
        textParser.append("\n\n" + "1.为向你提供交易相关基本功能，我们会收集，使用必要的信息；", mTextNormalSize, mTextColor);
        textParser.append("\n\n" + "2.基于您的明示授权，我们会获取您的相册信息和相机权限（方便您更换头像）等信息，您有权拒绝或者取消授权；", mTextNormalSize, mTextColor);
        textParser.append("\n\n" + "3.我们会采取先进的安全措施保护您的信息安全；", mTextNormalSize, mTextColor);
        // Renders every appended segment into the content view, so it must come after the last
        // append.
        textParser.parse(mTvContent);
        // Closes the dialog first, then reports this button's label to the callback when one is
        // set.
        mTvKnow.setOnClickListener(v -> {
            dismiss();
            if (mCallBack != null) {
                mCallBack.click(mTvKnow.getText().toString());
                dismiss();
            }
        });

        mTvFinish.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.click(mTvFinish.getText().toString());
                dismiss();
            }
        });
    }


    public void showDialog() {
        if (!isShowing()) show();
        // The window size is set after show(); dp2px converts 250 dp by 350 dp to pixels for the
        // current screen.
        getWindow().setLayout(Tools.dp2px(250), Tools.dp2px(350));
    }

    /**
     * Callers tell the buttons apart by the label string passed to click.
     */
    public interface CallBack {
        public void click(String text);
    }

}
