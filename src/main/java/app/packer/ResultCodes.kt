package app.packer

/**
 * Results of starting an activity in the virtual space that the client side decides before
 * asking the server (app.process.ActivityManagerProxy2.startActivityForUser); negative like the
 * framework's start errors.
 */
object ResultCodes {
    /** The intent resolved to no activity of a virtual app. */
    const val ACTIVITY_NOT_RESOLVED = -1

    /** The user id is negative. */
    const val INVALID_USER = -2
}
