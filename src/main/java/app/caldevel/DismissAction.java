package app.caldevel;

import com.ld.obdeza.dialog.YunLeftDiUIDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the device side menu has closed: kind picks the dialog's host action, in the menu's
 * order (0 home, 1 menu, 2 back, 3 connect, any other hide). Nothing happens when the host has not
 * set that action.
 */
public final class DismissAction implements Function0<Unit> {

    public final YunLeftDiUIDialog dialog;
    public final int kind;

    public DismissAction(YunLeftDiUIDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        Function0<?> action;
        switch (kind) {
            case 0:
                action = dialog.getOnHome();
                break;
            case 1:
                action = dialog.getOnMenu();
                break;
            case 2:
                action = dialog.getOnBack();
                break;
            case 3:
                action = dialog.connectAction;
                break;
            default:
                action = dialog.controlClearAction;
                break;
        }
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
