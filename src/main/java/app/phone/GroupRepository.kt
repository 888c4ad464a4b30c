package app.phone

import app.timer2.TimerTaskModel

/** Supplies the inherited home service to the group actions. */
class GroupRepository : TimerTaskModel() {
}
