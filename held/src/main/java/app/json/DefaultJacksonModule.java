/*
 * Jackson Module subclass whose constructor passes zero to the superclass.
 */
package app.json;

import com.fasterxml.jackson.databind.Module;

public final class DefaultJacksonModule extends Module {
  public DefaultJacksonModule() {
    super(0);
  }
}
