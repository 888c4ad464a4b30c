/*
 * Adds no members of its own and inherits its behaviour from TimerTaskModel.
 */
package app.phone

import app.timer2.TimerTaskModel

class DeviceRepository2 : TimerTaskModel()
