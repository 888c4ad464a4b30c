/*
 * Deferred drag-start step: invoke marks the controller's drag as handled, then hands the target
 * edge, the event's raw Y and the frame to the controller's edgeDragAction, returning Unit.
 */
package app.caldevel;

import com.ld.lib_sdk.preview.HorizontalEdge;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TouchDragStartAction implements Function0<Object> {
    public final FloatingWindowController controller;
    public final HorizontalEdge target;
    public final MotionEvent event;
    public final WindowFrame frame;

    public TouchDragStartAction(FloatingWindowController controller, HorizontalEdge target, MotionEvent motionEvent, WindowFrame windowFrame) {
        this.controller = controller;
        this.target = target;
        this.event = motionEvent;
        this.frame = windowFrame;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.controller.dragHandled = true;
        // The raw Y is taken at invoke time rather than at construction, so the event must still
        // carry the start position when this runs.
        this.controller.edgeDragAction.invoke(this.target, Float.valueOf(this.event.getRawY()), this.frame);
        return Unit.INSTANCE;
    }
}
