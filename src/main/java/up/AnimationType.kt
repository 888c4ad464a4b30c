package up

/**
 * Which way a popup animation runs: [SHOW] slides the content in, [DISMISS] slides it out.
 */
enum class AnimationType {
    SHOW,
    DISMISS,
}
