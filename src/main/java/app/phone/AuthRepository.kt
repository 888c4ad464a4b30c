/*
 * A TimerTaskModel subclass with no members of its own; the authorize lambdas reach homeService
 * through it.
 */
package app.phone

import app.timer2.TimerTaskModel

class AuthRepository : TimerTaskModel()
