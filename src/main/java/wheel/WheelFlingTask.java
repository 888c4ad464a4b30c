/*
 * Timer step for a fling on a WheelView. Each run moves totalScrollY by a hundredth of the
 * velocity, decays the velocity by 20 toward zero, and sends 1000 to redraw. The first run clamps
 * the starting velocity to ±2000. A non-looping wheel that crosses its first or last item is
 * pinned there and bounced back with ±40. Once the velocity is within 20 of zero, the task calls
 * cancelFuture and sends 2000 to start a smooth settle.
 */
package wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public WheelFlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Integer.MAX_VALUE marks that run has not yet taken the starting velocity.
        this.velocity = Integer.MAX_VALUE;

    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;

                } else {
                    velocity = -2000F;
                }

            } else {
                velocity = initialVelocity;
            }
        }

        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The step is truncated: velocity 2000 moves totalScrollY by 20, and velocity 150 moves it
        // by 1.
        int i = (int) (velocity / 100F);

        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - ((float) i));

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = ((float) (((wheelView.getItemsCount() - 1) - wheelView.getInitPosition())) * itemHeight);

            if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                top = wheelView.getTotalScrollY() + i;

            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // After a bounce, 40 decays to 20 within this same run, so the next run stops.
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);

            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }

        if (velocity < 0.0F) {
            velocity += 20F;

        } else {
            velocity -= 20F;
        }

        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
