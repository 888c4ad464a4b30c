// Stand-in for the Tencent TPNS push SDK, written for this project from its callers. Nothing is delivered from outside.
package com.tencent.android.tpns.mqtt.logging;

/** Logger type of the MQTT layer. The project implements it without calling anything on it. */
public interface Logger {
}
