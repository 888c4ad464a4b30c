// Stand-in for the Tencent TPNS push SDK, written for this project from its callers. Nothing is delivered from outside.
package com.tencent.android.tpns.mqtt;

/** Store for MQTT client state. The project's own MemoryPersistence implements it; nothing calls it through this type. */
public interface MqttClientPersistence {
}
