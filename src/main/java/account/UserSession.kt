package account

/**
 * account.UserSession 与 session.UserSession 是同一个会话对象
 */
typealias UserSession = session.UserSession
