package app.caldevel

import com.ld.lib_sdk.preview.HorizontalEdge
import com.ld.lib_sdk.preview.WindowFrame

/** The side a floating ball attaches to or a preview window collapses toward. */
typealias Edge = HorizontalEdge

/** Position and size of the floating ball, in window pixels. */
typealias BallFrame = WindowFrame
