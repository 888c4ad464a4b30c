package com.ld.arch.upload.service

import androidx.work.multiprocess.RemoteWorkerService

/**
 * Service which allows WorkManager to bind and delegate work to remote {@link ListenableWorker}s
 * in a separate process.
 *
 */
class MultiWorkService : RemoteWorkerService()
