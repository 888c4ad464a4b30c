/*
 * Maps message codes from the wheel timer tasks to WheelView calls: 3000 calls onItemSelected,
 * 2000 starts a fling smooth scroll, and 1000 redraws.
 */
package wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {

    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes outside these three are ignored.
        switch (msg.what) {

            case 3000:
                wheelView.onItemSelected();
                break;

            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case 1000:
                wheelView.invalidate();
                break;

        }
    }
}
