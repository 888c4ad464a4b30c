package app.account.list

/**
 * The account-switch outcome written by the account-list login tasks; the same enum as
 * [com.brireria.cloudphonenet.ui.activity.manager.SwitchAccountResult].
 */
typealias AccountFilterType = com.brireria.cloudphonenet.ui.activity.manager.SwitchAccountResult
