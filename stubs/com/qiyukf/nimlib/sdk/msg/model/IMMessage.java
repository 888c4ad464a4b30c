// Stand-in: Qiyu (NIM) SDK class, used only as the argument type of an SDK-internal case that R8 merged into an app dispatcher.
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
}
