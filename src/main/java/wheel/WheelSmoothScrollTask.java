/*
 * Timer step that moves a WheelView by a given offset in shrinking steps. Each run applies a tenth
 * of the remaining offset, at least 1 in either direction, subtracts it, and sends 1000 to redraw.
 * When one unit or less remains, or a non-looping wheel would reach its first or last item, the
 * task calls cancelFuture and sends 3000 for item selection.
 */
package wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelSmoothScrollTask extends TimerTask {

    public final WheelView wheelView;

    public final int initialVelocity;

    public int velocity;

    public int scrollStep;


    public WheelSmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.initialVelocity = offset;
        this.velocity = Integer.MAX_VALUE;
        this.scrollStep = 0;

    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }
        // Offset 50 steps 5, then 4 of the remaining 45, then 4 of 41; offset 2 truncates 0.2 to 0
        // and steps 1 instead.
        scrollStep = (int) ((float) velocity * 0.1F);
        if (scrollStep == 0) {
            if (velocity < 0) {
                scrollStep = -1;
            } else {
                scrollStep = 1;
            }
        }

        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = ((float) (((wheelView.getItemsCount() - 1) - wheelView.getInitPosition())) * itemHeight);
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // The step is undone so the position stays strictly inside the bound.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - scrollStep);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        wheelView.getHandler().sendEmptyMessage(1000);
        velocity -= scrollStep;
    }

}
