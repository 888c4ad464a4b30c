package connection

/**
 * Stand-in: the virtual engine's service-connection hub (not in the tree). It keeps the engine's
 * registry of bound services and, per service, the connection records of its clients.
 */
class ConnectionHub {
    val registry = Registry()

    class Registry {
        /** Bound services by name; read and changed under this map's lock. */
        val services = HashMap<String, Service>()

        /** Drops records with no binder left, then services with no record left. */
        fun cleanup() {
            services.values.forEach { service -> service.connections.removeAll { it.binders.isEmpty() } }
            services.values.removeAll { it.connections.isEmpty() }
        }
    }

    class Service {
        val connections = ArrayList<ConnectionRecord>()
    }
}
