/*
 * Declares an empty subclass of TimerTaskModel that adds nothing to the base class.
 */
package app.phone

import app.timer2.TimerTaskModel

class DevicePlaceholder : TimerTaskModel() {
}
