package scanner;

/** Focus settings of the scan camera. */
public class CameraConfig {
    /**
     * Distance to the code the focus is set up for, in centimetres; at most 20 the camera's macro
     * focus mode is used where it exists.
     */
    public float focusDistance = 0f;

    public boolean prefersMacro() {
        return focusDistance > 0f && focusDistance <= 20f;
    }
}
