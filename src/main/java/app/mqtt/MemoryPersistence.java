package app.mqtt;

import com.tencent.android.tpns.mqtt.MqttClientPersistence;
import com.tencent.android.tpns.mqtt.MqttPersistable;
import com.tencent.android.tpns.mqtt.MqttPersistenceException;

import java.util.Hashtable;

/**
 * Keeps persisted MQTT entries only in memory, so nothing survives past this object. The store is
 * null until open() runs, and every other method needs it.
 */
public final class MemoryPersistence implements MqttClientPersistence {
    public Hashtable store;

    public final void a() throws MqttPersistenceException {
        store.clear();
    }

    public final void b() throws MqttPersistenceException {
        store.clear();
    }

    public final MqttPersistable get(String key) throws MqttPersistenceException {
        return (MqttPersistable) store.get(key);
    }

    public final void open(String clientId, String serverUri) throws MqttPersistenceException {
        // Each open starts an empty table and drops anything kept from an earlier open.
        store = new Hashtable();
    }

    public final void put(String key, MqttPersistable persistable) throws MqttPersistenceException {
        // Hashtable rejects null keys and values, so a null of either throws here.
        store.put(key, persistable);
    }

    public final void remove(String key) throws MqttPersistenceException {
        store.remove(key);
    }
}
