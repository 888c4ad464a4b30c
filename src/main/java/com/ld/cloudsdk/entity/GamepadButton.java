package com.ld.cloudsdk.entity;

/**
 * A gamepad button press or release; read by the native library only, no Java code sets its fields yet.
 */
public class GamepadButton {
}
