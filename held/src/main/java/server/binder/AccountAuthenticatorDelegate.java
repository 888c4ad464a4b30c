/*
 * Empty BinderDelegate that ComponentBinder maps to the account authenticator descriptor.
 */
package server.binder;

import me.kang.virtual.ipc.server.delegate.BinderDelegate;

public final class AccountAuthenticatorDelegate implements BinderDelegate {
}
