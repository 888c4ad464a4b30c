package app.pdns;

import com.alibaba.pdns.log.Logger;

public final class PdnsLoader {

  public static final int loadStatus;

  // Loads the native pdns library when the class is initialised.
  static {
    // Never changed from zero, so loadStatus reads 0 whether or not the library loaded.
    int code = 0;
    try {
      System.loadLibrary("alipdns");
    } catch (Throwable throwable) {
      if (Logger.IS_DEBUG) {
        throwable.printStackTrace();
      }
    }
    loadStatus = code;
  }
}
