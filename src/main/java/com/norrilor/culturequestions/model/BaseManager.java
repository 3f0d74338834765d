/*
 * Base for managers that keep a Context and use run to wait for a batch of background tasks to
 * finish.
 */
package com.norrilor.culturequestions.model;

import android.content.Context;

import app.core.Logger;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class BaseManager {

    private static final String TAG = "BaseManager";

    protected Context context;

    public BaseManager(Context context) {
        this.context = context;
    }

    /**
     * Waits until every future is done. A failed task is logged and the others are still awaited.
     */
    protected void run(List<Future<?>> futures) {
        for (Future<?> future : futures) {
            try {
                // Blocks the calling thread until this task ends; tasks are awaited in list order.
                future.get();
            } catch (ExecutionException e) {
                Logger.e(TAG, "Task failed", e);
            } catch (InterruptedException e) {
                Logger.e(TAG, "Interrupted waiting for tasks", e);
                Thread.currentThread().interrupt();
                // Sets the interrupt flag again for the caller and stops waiting; the remaining
                // tasks are not cancelled and keep running.
                return;
            }
        }
    }
}
