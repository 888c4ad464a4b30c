package app.mqtt;

import com.tencent.android.tpns.mqtt.MqttClientPersistence;
import com.tencent.android.tpns.mqtt.MqttPersistable;

import java.util.Hashtable;

import tg.f_2;

/**
 * Keeps persisted MQTT entries only in memory, so nothing survives past this object. The store is
 * null until open() runs, and every other method needs it.
 */
public final class MemoryPersistence implements MqttClientPersistence {
    public Hashtable store;

    public final void a() throws f_2 {
        store.clear();
    }

    public final void b() throws f_2 {
        store.clear();
    }

    public final MqttPersistable get(String key) throws f_2 {
        return (MqttPersistable) store.get(key);
    }

    public final void open(String clientId, String serverUri) throws f_2 {
        // Each open starts an empty table and drops anything kept from an earlier open.
        store = new Hashtable();
    }

    public final void put(String key, MqttPersistable persistable) throws f_2 {
        // Hashtable rejects null keys and values, so a null of either throws here.
        store.put(key, persistable);
    }

    public final void remove(String key) throws f_2 {
        store.remove(key);
    }
}
