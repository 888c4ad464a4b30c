package app.sync.preview

/** Stage of a sync device selection: nothing picked yet, or the first (main) device awaiting confirmation. */
enum class SyncStage { IDLE, MASTER_CONFIRM }
