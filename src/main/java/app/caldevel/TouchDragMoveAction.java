/*
 * Deferred drag-move step: invoke marks the controller's drag as handled, then passes the target
 * edge, the event's raw Y and the frame to the controller's edgeDragAction, returning Unit.
 */
package app.caldevel;

import com.ld.lib_sdk.preview.HorizontalEdge;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TouchDragMoveAction implements Function0<Object> {
    public final FloatingWindowController controller;
    public final HorizontalEdge target;
    public final MotionEvent event;
    public final WindowFrame frame;

    public TouchDragMoveAction(FloatingWindowController controller, HorizontalEdge target, MotionEvent motionEvent, WindowFrame windowFrame) {
        this.controller = controller;
        this.target = target;
        this.event = motionEvent;
        this.frame = windowFrame;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.controller.dragHandled = true;
        // getRawY is read when invoke runs, not when the action is built, so the event must still
        // hold the move's values at that point.
        this.controller.edgeDragAction.invoke(this.target, Float.valueOf(this.event.getRawY()), this.frame);
        return Unit.INSTANCE;
    }
}
