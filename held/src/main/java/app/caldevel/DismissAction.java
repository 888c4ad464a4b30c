package app.caldevel;

import com.ld.obdeza.dialog.YunLeftDiUIDialog;

import listener.PopLeftListener;

/**
 * Runs after the device side menu has closed: kind picks the listener call, in the menu's order
 * (0 home, 1 menu, 2 back, 3 dismiss menu, any other hide). Nothing happens without a listener.
 */
public final class DismissAction implements Runnable {

    public final YunLeftDiUIDialog dialog;
    public final int kind;

    public DismissAction(YunLeftDiUIDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        PopLeftListener listener = dialog.getPopLeftListener();
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 0:
                listener.goHome();
                break;
            case 1:
                listener.goMenu();
                break;
            case 2:
                listener.goBack();
                break;
            case 3:
                listener.dismissMenu();
                break;
            default:
                listener.onHide();
                break;
        }
    }
}
