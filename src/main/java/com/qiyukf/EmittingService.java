/*
 * Service identified by a unique ID that emits Parcelable values through a non-null callback.
 */
package com.qiyukf;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface EmittingService<Emit extends Parcelable,ServiceUniqueId> extends ServiceIdentifier<ServiceUniqueId> {
    void emit(@NonNull EmitCallback<Emit> emitCallback);
}
