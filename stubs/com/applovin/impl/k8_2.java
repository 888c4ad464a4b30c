// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

/** A media extractor the SDK's player builds; no member is called here. */
public interface k8_2 {
}
