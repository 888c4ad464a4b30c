/*
 * Empty TimerTaskModel subclass; RestartDeviceJob relies on its inherited executeHttp and
 * homeService members.
 */
package app.phone

import app.timer2.TimerTaskModel

class Device2 : TimerTaskModel()
