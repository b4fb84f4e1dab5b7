/*
 * Eases a WheelView toward a target offset over timer ticks, writing totalScrollY directly. Each
 * tick moves a tenth of the remaining distance and posts message 1000. Once at most one pixel
 * remains, the task clamps the offset to the item range when not looping, cancels itself and posts
 * 3000.
 */
package net.nordevex.widget.lib;

import java.util.TimerTask;

final class SmoothScrollTimerTask extends TimerTask {

    int realOffset;
    int offset;
    int realTotalOffset;
    final WheelView loopView;

    SmoothScrollTimerTask(WheelView loopview, int offset) {
        loopView = loopview;
        this.offset = offset;
        // Integer.MAX_VALUE marks that the remaining distance has not been taken from offset yet.
        realTotalOffset = Integer.MAX_VALUE;
        realOffset = 0;
    }

    @Override
    public final void run() {
        if(realTotalOffset == Integer.MAX_VALUE){
        realTotalOffset = offset;
        }
        //把要滚动的范围细分成10小份,按10小份单位来重绘
        realOffset = (int)(realTotalOffset * 0.1F);
        // Truncation gives 0 when under 10 px remain, e.g. 5 * 0.1 = 0.5 → 0, so the step becomes
        // ±1 to keep moving.
        if(realOffset == 0){//当滚动的范围远远小于10的时候，直接将偏移值赋值1或-1
        	if(realTotalOffset < 0 ){
        		realOffset = -1;
		    }else{
			    realOffset = 1;
		    }
        }
        // Example: an offset of 25 moves 2, 2, 2 and then 1 per tick, stopping once the remaining
        // distance is 1.
        if (Math.abs(realTotalOffset) <= 1) {
            if (!loopView.isLoop) {
                float itemHeight = loopView.maxTextHeight * 2;
                // Pins the offset to the first or last item, using the same bounds and item height
                // of twice maxTextHeight as the fling task.
                if (loopView.totalScrollY <= (int) (-loopView.initPosition * itemHeight)) {
                    loopView.totalScrollY = (int) (-loopView.initPosition * itemHeight);
                    loopView.handler.sendEmptyMessage(1000);
                } else if (loopView.totalScrollY >= (int) ((loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight)) {
                    loopView.totalScrollY = (int) ((loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight);
                    loopView.handler.sendEmptyMessage(1000);
                }
            }
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(1000);
            realTotalOffset = realTotalOffset - realOffset;
        }
    }
}
