/*
 * Plain TimerTaskModel subtype; TransferDeviceSuspend reads homeService from it.
 */
package app.phone

import app.timer2.TimerTaskModel

class DeviceTransferFormModel : TimerTaskModel()
