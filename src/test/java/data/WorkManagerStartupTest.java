/*
 * Clears WorkManagerImpl's delegate, creates the manifest's InitializationProvider under its
 * startup authority, and checks that WorkManager.getInstance then finds an instance.
 */
package data;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerStartupTest {
    @Test
    public void manifestProviderInitialisesWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this reset, an instance installed by TestWork in another test could make the
        // check pass without the provider.
        WorkManagerImpl.setDelegate(null);
        // A device creates the manifest's providers before the application starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        assertNotNull(WorkManager.getInstance(app));
    }
}
