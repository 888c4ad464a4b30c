/*
 * An empty TimerTaskModel subclass; its whole behavior is inherited unchanged.
 */
package app.phone

import app.timer2.TimerTaskModel

class ObdeZaModel : TimerTaskModel() {
}
