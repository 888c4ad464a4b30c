/*
 * Process-wide singleton holding one mutable Context field, which is null until assigned.
 */
package app.omid;

import android.annotation.SuppressLint;
import android.content.Context;

public final class OmidEnvironment {

    @SuppressLint({"StaticFieldLeak"})
    public static final OmidEnvironment instance = new OmidEnvironment();
    public Context context;
}
