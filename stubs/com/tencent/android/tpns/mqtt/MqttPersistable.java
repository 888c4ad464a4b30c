// Stand-in for the Tencent TPNS push SDK, written for this project from its callers. Nothing is delivered from outside.
package com.tencent.android.tpns.mqtt;

/** An entry kept by an {@link MqttClientPersistence}. */
public interface MqttPersistable {
}
