/*
 * Builds a WorkManager for the given context whose executor and task executor both run each task
 * directly on the calling thread. It installs that manager as WorkManagerImpl's delegate,
 * replacing any earlier one, and returns the instance that getInstance then finds.
 */
package data;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * The manifest's InitializationProvider sets WorkManager up once per process; each Robolectric
 * test has an application of its own, so a test gets a WorkManager of its own here. Its work runs
 * on the test's thread (the worker's start goes through the main looper).
 */
public final class TestWork {
    public static WorkManager init(Context context) {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        return WorkManager.getInstance(context);
    }
}
