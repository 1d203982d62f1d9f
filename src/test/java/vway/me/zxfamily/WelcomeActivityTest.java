package vway.me.zxfamily;

import android.support.v4.app.FragmentTabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import vway.me.zxfamily.dailyrental.DailyRentalFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends BackendTest {

    @Test
    public void startShowsHomeWithTheDailyRentalTabFirst() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        MainActivity main = (MainActivity) next(welcome);

        assertTrue(welcome.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DailyRentalFragment") instanceof DailyRentalFragment);
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals("日租", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.textview)).getText().toString());
        assertEquals("停车", ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.textview)).getText().toString());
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
