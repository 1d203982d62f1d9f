package vway.me.zxfamily;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.coco_sh.cocolib.utils.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import vway.me.zxfamily.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the backend stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopBackend() {
        System.clearProperty("backend.url");
        server.stop();
    }

    protected static SharedPreferenceHelper prefs() {
        return new SharedPreferenceHelper(RuntimeEnvironment.getApplication(), "zxfamily");
    }

    /** Runs the main looper, letting the app's clock pass, until the condition holds (10 s of real time at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another one, and starts that one. */
    protected static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
