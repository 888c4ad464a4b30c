package app.track2;

import com.google.gson.reflect.TypeToken;
import com.ld.track.LDEventConfig;

import java.util.List;

// type token
public final class LDEventConfigListToken extends TypeToken<List<? extends LDEventConfig>> {}
