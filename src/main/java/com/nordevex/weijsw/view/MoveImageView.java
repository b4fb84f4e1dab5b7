/*
 * An ImageView the user can drag inside the screen, which snaps to the nearer side edge when
 * released. While a finger moves more than 10 pixels from its down point, onTouchEvent repositions
 * the view by calling layout with clamped bounds and records isDrag, so callers can tell a drag
 * from a tap. On release it posts message 3 to MyHandler, which lays the view flush against the
 * left or right edge, depending on which half of the screen its left side is in. The bounds use a
 * fixed size of 80 by 100 dp rather than the measured size.
 */
package com.nordevex.weijsw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordevex.weijsw.utils.Tools;

@SuppressLint("AppCompatCustomView")
public class MoveImageView extends ImageView {

    /**
     * The snap message is posted with no delay, so it runs on the next turn of the main message
     * loop.
     */
    private static final  int DELAY_TIME = 0;
    private float move_x;
    private float move_y;
    private boolean isDrag = false;
    private MyHandler myHandler;
    //定义手指开始触摸的坐标
    private float down_x ;
    private float down_y ;
    //宽度和高度
    private int width;
    private int height;
    //图片四个点的位置
    private int top;
    private int bottom;
    private int left ;
    private int right;
    //获得屏幕的宽度和高度
    private int screenWidth;
    private int screenHeight;
    private FrameLayout.LayoutParams layoutParams;
    private Context context;

    /**
     * True once the current gesture has moved past the 10 pixel threshold; it is reset on each
     * finger down.
     */
    public boolean isDrag() {
        return isDrag;
    }

    public MoveImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        //用户松手后通过它把图片吸附到屏幕左右边缘
        myHandler = new MyHandler(this);
        //获取控件的宽和高
        width = Tools.dp2px(80);
        height = Tools.dp2px(100);
        //获得屏幕的宽度和高度
        screenWidth = Tools.getScreenWidth(context);

        // This is the lower drag limit: screen height minus the status bar and half the view
        // height. For example, a 1920 px screen, a 60 px bar and a 300 px view give 1920 - 60 -
        // 150 = 1710.
        screenHeight = Tools.getScreenHeight(context) - Tools.getStatusBarHeight(context) - height/2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    class MyHandler extends  Handler{


        MoveImageView dragView;

        public MyHandler(MoveImageView dragView) {
            this.dragView = dragView;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    //无论悬浮在屏幕左半边还是右半边,在松手后，图片会自动显示到屏幕的左右边半边去，距离上左右边半边的距离为0
                    int left=dragView.getLeft();
                    // A left edge at or past half the width counts as the right side. With
                    // screenWidth 1080, a left of 540 snaps to 1080 - width and a left of 539
                    // snaps to 0; the vertical bounds are kept.
                    if(left>=screenWidth / 2){

                        dragView.layout(screenWidth - width,dragView.getTop(), screenWidth, dragView.getBottom());

                    }else{
                        dragView.layout(0, getTop(), width, dragView.getBottom());
                    }
                    break;
            }
        }
    }

    public void sendMessageTransparent(){
        //等待DELAY_TIME时间后
        myHandler.sendEmptyMessageDelayed(3, DELAY_TIME);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still sees the event, so press and click handling run; when enabled, this
        // method always consumes the event.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDrag =false;
                //捕获手指触摸按下动作
                //获得当前X的值
                down_x = event.getX();
                //获得当前Y的值
                down_y = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                //捕获手指触摸移动动作
                //移动中动态设置位置
                move_x = event.getX();
                move_y = event.getY();
                //x轴上移动的距离
                int xDis = (int) (move_x - down_x);
                //y轴上移动的距离
                int yDis = (int) (move_y - down_y);
                //判断手指头移动的距离，超过一定范围才进行移动操作
                if(Math.abs(xDis) > 10|| Math.abs(yDis) > 10 ){
                    //移动的距离大于10个像素点就进行移动
                    isDrag = true ;
                    //left为图片左上角X轴位置，为当前图片的X位置加上X轴移动的距离
                    left= getLeft() + xDis;
                    //right为图片右下角X轴位置，left再加上图片宽度
                    right = left + width;
                    //top为当前的左上角的Y轴位置加上移动过程中Y轴的距离
                    top = getTop() + yDis;
                    //bottom为移动过程中的底部Y轴位置
                    bottom = top + height;
                    //当左上角的X轴小于0 的时候，图片的位置显示图片的左上脚紧贴屏幕左边
                    if(left< 0){
                        left = 0;
                        right = left + width;
                        //如果X轴位置大于屏幕宽度，改变当前图片在屏幕上的位置
                    }else if(right > screenWidth){
                        right = screenWidth ;
                        left= screenWidth- width;
                    }
                    // The same clamp applies vertically, between 0 and the reduced screenHeight
                    // set in the constructor.
                    if(top < 0){
                        top = 0;
                        bottom = top + height;
                        //如果Y轴位置大于屏幕高度，改变当前图片在屏幕上的位置
                    }else if(bottom > screenHeight){
                        bottom = screenHeight;
                        top = bottom - height ;
                    }
                    // Places the view by setting its bounds directly rather than through
                    // layoutParams.
                    this.layout(left, top , right, bottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Snaps after every release, whether or not the gesture became a drag.
                sendMessageTransparent();
                break;
        }

        return true;
    }
}
