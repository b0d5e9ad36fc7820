package garvidor.companyapp.training;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import stubserver.StubServer;

/**
 * The app under Robolectric, its server setting pointed at the stub server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public static StubServer server;
    public Application app;
    public ClsSharedPreference preferences;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        app = RuntimeEnvironment.getApplication();
        preferences = new ClsSharedPreference(app);
        preferences.set_server("http://127.0.0.1:" + server.port() + "/");
    }

    /** Runs the main looper until done holds: the app's answers arrive on it from other threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }
}
