// Stand-in for the Tencent TPNS push SDK, written for this project from its callers. Nothing is delivered from outside.
package com.tencent.android.tpns.mqtt;

/** Thrown by an {@link MqttClientPersistence} when its store fails. */
public class MqttPersistenceException extends Exception {
    public MqttPersistenceException() {
        super();
    }

    public MqttPersistenceException(String message) {
        super(message);
    }
}
