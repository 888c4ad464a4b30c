/*
 * Deferred drag-end step that hands the stored frame and target edge to the edge-drop handler and
 * returns Unit as a Kotlin Function0.
 */
package app.caldevel;

import com.ld.lib_sdk.preview.HorizontalEdge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DragEndAction implements Function0<Object> {
    public final FloatingWindowController controller;
    public final EdgeDropAction handler;
    public final WindowFrame frame;
    public final HorizontalEdge target;

    public DragEndAction(FloatingWindowController controller, EdgeDropAction handler, WindowFrame frame, HorizontalEdge target) {
        this.controller = controller;
        this.handler = handler;
        this.frame = frame;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Set before the handler call, so anything the handler reaches already sees the drag as
        // handled.
        this.controller.dragHandled = true;
        this.handler.invoke(this.frame, this.target);
        return Unit.INSTANCE;
    }
}
