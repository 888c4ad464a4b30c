package com.ld.cloudsdk.entity;

/**
 * A position of one gamepad joystick axis; read by the native library only, no Java code sets its fields yet.
 */
public class JoystickAxis {
}
