/*
 * Adds nothing to TimerTaskModel; it receives the getYunPhonelist invoke operator.
 */
package app.phone

import app.timer2.TimerTaskModel

class ServiceModel : TimerTaskModel()
