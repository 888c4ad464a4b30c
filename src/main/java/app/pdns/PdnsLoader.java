package app.pdns;

import com.alibaba.pdns.log.Logger;

public final class PdnsLoader {

  public static final int loadStatus;

  // Loads the native pdns library when the class is initialised.
  static {
    // Zero when the library loads, non-zero when loading fails.
    int code = 0;
    try {
      System.loadLibrary("alipdns");
    } catch (Throwable throwable) {
      code = -1;
      if (Logger.IS_DEBUG) {
        throwable.printStackTrace();
      }
    }
    loadStatus = code;
  }
}
