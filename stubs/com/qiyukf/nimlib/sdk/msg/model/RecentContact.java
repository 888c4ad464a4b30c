// Stand-in: Qiyu (NIM) SDK class, used only as the argument type of an SDK-internal case that R8 merged
// into a project callback; the served libraries have no such class and nothing in this build creates one.
package com.qiyukf.nimlib.sdk.msg.model;

/** A recent-contact entry of the SDK's session list; no member is called here. */
public interface RecentContact {
}
