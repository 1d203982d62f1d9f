package vway.me.zxfamily;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import vway.me.zxfamily.parking.ParkingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends BackendTest {

    @Test
    public void startShowsHomeWithParkingTab() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        MainActivity main = (MainActivity) next(welcome);

        assertTrue(welcome.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ParkingFragment") instanceof ParkingFragment);
        assertEquals("停车", ((TextView) main.findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void startWithAStaleSessionLogsOut() {
        prefs().putValue("sessionToken", "expired");
        prefs().putValue("memberPhone", "{}");

        assertTrue(next(Robolectric.setupActivity(WelcomeActivity.class)) instanceof MainActivity);

        assertEquals("", prefs().getValue("sessionToken"));
        assertEquals("", prefs().getValue("memberPhone"));
    }

    @Test
    public void startWithoutTheServerStillOpensHome() {
        server.stop();

        assertTrue(next(Robolectric.setupActivity(WelcomeActivity.class)) instanceof MainActivity);
    }
}
