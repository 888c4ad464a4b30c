package app.phone

/**
 * Service holder that ViewModelSupplier kind 3 makes fresh on each call; its callers use only the
 * constructor.
 */
class ServiceGateway
