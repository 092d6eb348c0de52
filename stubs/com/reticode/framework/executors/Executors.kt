// Stand-in for the maker's framework (com.reticode.framework.executors): not served; written from
// this app's callers. Interactors run on one shared background thread and post results to the UI.
package com.reticode.framework.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

interface ThreadExecutor : Executor

interface PostExecutionThread {
    fun post(runnable: Runnable)
}

/** One shared background pool; its single thread runs the interactors one after another. */
class JobExecutor private constructor() : ThreadExecutor {
    private val pool = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) = pool.execute(command)

    companion object {
        private val jobExecutor = JobExecutor()

        fun getInstance(): JobExecutor = jobExecutor
    }
}

/** Posts to the main looper. */
class UIThread private constructor() : PostExecutionThread {
    private val handler = Handler(Looper.getMainLooper())

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    companion object {
        private val uiThread by lazy { UIThread() }

        fun getInstance(): UIThread = uiThread
    }
}
