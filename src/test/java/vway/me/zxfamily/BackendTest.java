package vway.me.zxfamily;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.coco_sh.cocolib.utils.SharedPreferenceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import vway.me.zxfamily.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the backend stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The screens of earlier tests stay registered on EventBus's static default instance; a new one keeps
        // this test's events to this test's screens.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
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

    /** Logs the member in through the login screen, with the code the stand-in's SMS gateway sent. */
    protected void logIn(String mobile) {
        VerifyPhoneActivity login = Robolectric.setupActivity(VerifyPhoneActivity.class);
        ((EditText) login.findViewById(R.id.tv_input_username)).setText(mobile);
        TextView send = (TextView) login.findViewById(R.id.btn_verify_phone);
        send.performClick();
        waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
        ((EditText) login.findViewById(R.id.tv_input_verify)).setText(server.sentSmsCode(mobile));
        login.findViewById(R.id.btn_start).performClick();
        waitFor(login::isFinishing);
    }

    /** Puts the device at this position, as its GPS would. */
    protected static void setLocation(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Taps the view and lets the main looper run, as the next tap can only come after that. */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a TextView. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows a row holding the text, and taps that row. */
    protected static void tapRow(ListView list, String text) {
        int[] index = {-1};
        waitFor(() -> {
            shadowOf(list).populateItems();
            for (int i = 0; i < list.getChildCount() && index[0] < 0; i++) {
                index[0] = texts(list.getChildAt(i)).contains(text) ? i : -1;
            }
            return index[0] >= 0;
        });
        View row = list.getChildAt(index[0]);
        int position = list.getFirstVisiblePosition() + index[0];
        View target = clickable(row);
        if (target != null) {
            target.performClick();
        } else {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    /** Taps the view that shows exactly this text, or the nearest of its parents that takes taps. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Measures and lays out a view that no window shows (a popup's content), on a 360 x 640 dp screen. */
    protected static void layOut(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        view.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (640 * density), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The texts of the list's item rows (not its headers and footers), each row's joined by spaces. */
    protected static List<String> rows(ListView list) {
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getItemAtPosition(list.getFirstVisiblePosition() + i) != null) {
                rows.add(texts(list.getChildAt(i)).trim());
            }
        }
        return rows;
    }

    /** The number of the list's item rows, shown on the screen or not. */
    protected static int count(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Opens the home screen, then the screen that its menu entry leads to. */
    protected static Activity fromMenu(int item) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(item);
        return next(main);
    }

    /** Opens the tab of the screen's tab host and waits for the tab's pull list to show so many rows. */
    protected static ListView tab(FragmentActivity screen, String tag, int listId, int rows) {
        ((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(listId)).getRefreshableView();
        waitFor(() -> rows(list).size() == rows);
        return list;
    }

    /**
     * Pulls the list down, or up past its end, and lets go, as a finger would: it shows it is loading and asks again.
     * Waits until the list ends its refresh.
     */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshListView list, boolean up) {
        try {
            Field mode = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
            mode.setAccessible(true);
            mode.set(list, up ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.PULL_FROM_START);
            Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            listener.setAccessible(true);
            list.setRefreshing(false);
            PullToRefreshBase.OnRefreshListener2<ListView> refresh = (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list);
            if (up) {
                refresh.onPullUpToRefresh(list);
            } else {
                refresh.onPullDownToRefresh(list);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> !list.isRefreshing());
    }

    /** Runs the step with the network down: each request of the app fails. */
    protected static void offline(Runnable step) {
        atBackend("http://127.0.0.1:1", step);
    }

    /** Runs the step with the app's requests sent to that url, then points them back at the stand-in. */
    private static void atBackend(String url, Runnable step) {
        String backend = System.getProperty("backend.url");
        System.setProperty("backend.url", url);
        try {
            step.run();
        } finally {
            System.setProperty("backend.url", backend);
        }
    }

    /** Runs the step with each request of the app answered 200 with this body by another server, not the stand-in. */
    protected static void answering(String body, Runnable step) {
        HttpServer other;
        try {
            other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        other.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        try {
            atBackend("http://127.0.0.1:" + other.getAddress().getPort(), step);
        } finally {
            other.stop(0);
        }
    }

    /** Sets the logged-in member's pay password through the stand-in, with the SMS code it sends. */
    protected void setPayPassword(String mobile, String password) {
        call("sms", "mobile", mobile);
        call("member/updateInfo", "mobile", mobile, "validCode", server.sentSmsCode(mobile), "pay_pwd", password);
    }

    /** Calls the stand-in as the logged-in member, outside the app: for the state that a test starts from. */
    protected JsonObject call(String endpoint, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder().add("credential", prefs().getValue("sessionToken"));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/" + endpoint)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns a wheel of a picker to the value, as a finger would. */
    protected static void turn(Dialog picker, int wheel, int value) {
        NumberPicker np = (NumberPicker) picker.findViewById(wheel);
        int old = np.getValue();
        np.setValue(value);
        shadowOf(np).getOnValueChangeListener().onValueChange(np, old, value);
    }

    /** Hands the result that the finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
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
