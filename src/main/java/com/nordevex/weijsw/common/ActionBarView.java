/*
 * Reusable title bar. Each constructor inflates a shared header layout into this RelativeLayout
 * and caches its child views. It then hides the left text, edit text and right-side views, and
 * makes the left area finish the hosting Activity. Setters switch each side between an image and a
 * text, where showing one hides the other, and replace the click listeners.
 */
package com.nordevex.weijsw.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;

/**
 * 通用标题栏
 */
public class ActionBarView extends RelativeLayout {

    private static final String TAG = "ActionBarView";
    /**
     * Child views are public, so callers can change them directly as well as through the setters.
     */
    public RelativeLayout rl_left;
    public TextView tv_left;
    public ImageView iv_left;
    public TextView tv_right;
    public RelativeLayout rl_right;
    public ImageView iv_right;
    public TextView tv_title;
    private TextView tv_edit;
    private View viewLine;


    public ActionBarView(Context context) {
        super(context);
        init();
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors call this, so every instance starts in the same state however it is
     * created.
     */
    protected void init() {
        // Inflating with this as root attaches the layout to this view and returns this, so
        // lookups on v and on this search the same tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.communal_head,this);
        rl_left = (RelativeLayout) v.findViewById(R.id.rl_left);
        rl_right = (RelativeLayout) v.findViewById(R.id.rl_right);
        tv_left = (TextView) v.findViewById(R.id.tv_left);
        tv_right = (TextView) v.findViewById(R.id.tv_right);
        iv_left = (ImageView) v.findViewById(R.id.iv_left);
        iv_right = (ImageView) v.findViewById(R.id.iv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_edit = (TextView) v.findViewById(R.id.tv_edit);
        viewLine = (View) v.findViewById(R.id.view_line);

        // Only these four start hidden; the left image, the title and the divider line keep their
        // layout visibility.
        tv_right.setVisibility(GONE);
        iv_right.setVisibility(GONE);
        tv_left.setVisibility(GONE);
        tv_edit.setVisibility(GONE);

        rl_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default back action; it needs the view to be created with an Activity as its
                // context, or the cast throws.
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        });
    }

    public void setEditText(String text){
        tv_edit.setVisibility(VISIBLE);
        tv_edit.setText(text);
    }

    public void setGoneLine(){
        viewLine.setVisibility(GONE);
    }

    /**
     * Replaces the finish-on-click default that init set.
     */
    public void setBackListener(OnClickListener listener){
        rl_left.setOnClickListener(listener);
    }

    public void setRightListener(OnClickListener listener){
        // The listener goes on the right image only; the right text uses setRightTextListener.
        iv_right.setOnClickListener(listener);
    }

    /**
     * Hides only the right image; a right text shown by setRightText stays visible.
     */
    public void setHide() {
        iv_right.setVisibility(GONE);
    }

    public void setTitle(String title) {
        // Every call also forces a 17sp text size, overriding any size set in the layout.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setText(title);
    }


    public void setLeftText(String content){
        iv_left.setVisibility(GONE);
        tv_left.setVisibility(VISIBLE);
        tv_left.setText(content);
    }

    public View getLeftMenu() {
        return rl_left;
    }

    public View getRightText() {
        return tv_right;
    }

    /**
     * Right text and right image are shown one at a time; setRightImg reverses this choice.
     */
    public void setRightText(String content){
        tv_right.setVisibility(VISIBLE);
        iv_right.setVisibility(GONE);
        tv_right.setText(content);
    }

    public void setRightTextListener(OnClickListener listener){
        tv_right.setOnClickListener(listener);
    }

    public void setRightImg(int res){
        tv_right.setVisibility(GONE);
        iv_right.setVisibility(VISIBLE);
        iv_right.setImageResource(res);
    }

    /**
     * Hides the left image without showing the left text, unlike setLeftText.
     */
    public void setLeftInvisible(){
        iv_left.setVisibility(GONE);
    }

    /**
     * Image counterpart of setLeftText: it shows the left image and hides the left text.
     */
    public void setLiefImg(int res){
        iv_left.setVisibility(VISIBLE);
        tv_left.setVisibility(GONE);
        iv_left.setImageResource(res);
    }
    public ImageView getLeftImg() {
        return iv_left;
    }

    public View getRightMenu() {
        return rl_right;
    }

    public TextView getLeftText() {
        return tv_left;
    }




}
