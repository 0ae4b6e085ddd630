/*
 * One lazily created, process-wide cached thread pool; execute hands each task to it, reusing idle
 * threads and starting new ones when all are busy.
 */
package com.dordenia.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared background executor.
 */
class ThreadPool private constructor() {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create a single pool.
         */
        private val INSTANCE by lazy { ThreadPool() }

        @JvmStatic
        fun getInstance(): ThreadPool = INSTANCE
    }
}
