/*
 * Robolectric test that launches the app as a launcher would and records what appears. It starts
 * the package's launch activity, lets next start the activity that one opens, and idles the main
 * looper. It then collects the shown texts, draws the decor view to a PNG named after the activity
 * class, and prints the screen, texts, toolbar menu titles and file path.
 */
package vway.me.zxfamily;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as a launcher does: the backend stand-in, then the activity that the manifest
 * marks MAIN/LAUNCHER, past the splash. Prints the screen that shows, its visible texts and its menu, and saves it as
 * target/screens/<screen>.png. Run: mvn -B test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends BackendTest {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // next waits for the launched activity to start another one, so the result is the screen
        // after the splash, not the splash itself.
        Activity screen = next(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // Idling runs pending main-thread work, such as layout and posted callbacks, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor's laid-out size; the configured 360 x 640 dp screen at xhdpi
        // is 720 x 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + String.join(" | ", texts));
        Menu menu = ((Toolbar) screen.findViewById(R.id.base_toolbar)).getMenu();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            entries.add(menu.getItem(i).getTitle().toString());
        }
        System.out.println("Menu: " + String.join(" | ", entries));
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown skips texts inside hidden parents, and empty texts are dropped, so the list
        // holds only what is visible on screen.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
