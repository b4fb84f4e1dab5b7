/*
 * Runs one fling tick per timer call for a WheelView and writes its scroll offset directly. The
 * first call clamps the starting velocity. Each later call moves totalScrollY by a tenth of a
 * percent of the current velocity, then lowers its magnitude by 20. When the velocity is within 20
 * of zero, the task cancels itself and posts message 2000.
 */
package net.nordevex.widget.lib;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
final WheelView loopView;
final float velocityY;
float currentVelocity;
    InertiaTimerTask(WheelView loopview, float velocityY) {
        super();
        this.loopView = loopview;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks that run has not yet set the starting velocity.
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            // Flings faster than 2000 are capped at ±2000, which moves 20 px per tick.
            if (Math.abs(velocityY) > 2000F) {
            	if(velocityY > 0.0F){
                    currentVelocity = 2000F;
	            } else{
	            	currentVelocity = -2000F;
	            }
            } else {
                currentVelocity = velocityY;
            }
        }
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int) ((currentVelocity * 10F) / 1000F);
        loopView.totalScrollY -= i;
        if (!loopView.isLoop) {
            float itemHeight = loopView.maxTextHeight * 2;
            // Without looping, the offset is pinned between the first and last item, each item
            // being twice maxTextHeight tall. The velocity is set to ±40, which the decay below
            // drops to ±20, so the next tick stops.
            if (loopView.totalScrollY <= (int) (-loopView.initPosition * itemHeight)) {
                currentVelocity = 40F;
                loopView.totalScrollY = (int) (-loopView.initPosition * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight)) {
                loopView.totalScrollY = (int) ((loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity += 20F;
        } else {
            currentVelocity -= 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
