/*
 * Tests the member centre screens with Robolectric: the profile, identity verification with
 * photos, the photo screen and the ID number check. MediaStoreProvider answers media store calls,
 * and takePicture answers the camera or gallery request a screen starts, by writing a small PNG
 * where the screen will read it and handing back the result. Every test registers the provider
 * first, in installTheMediaStore. Photos go through the crop screen, whose "image_path" extra must
 * be the file that was written.
 */
package vway.me.zxfamily.home;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;
import vway.me.zxfamily.BackendTest;
import vway.me.zxfamily.R;
import vway.me.zxfamily.VerifyPhoneActivity;
import vway.me.zxfamily.model.respomse.MyEvent;
import vway.me.zxfamily.pic.PhotoGraphActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests that need a member log in with logIn before opening a screen.
 */
public class MemberCentreTest extends BackendTest {

    static final String MEMBER = "13800000001";

    /** 个人中心 from the home screen's menu, once the member's data shows. */
    static MyInfoActivity myInfo() {
        MyInfoActivity info = (MyInfoActivity) fromMenu(R.id.menu_my_info);
        // The member type shows only after the member's data loads, so the screen is returned once
        // that text is non-empty.
        waitFor(() -> !text(info, R.id.txt_membertype).isEmpty());
        return info;
    }

    /** Types the text on the update screen that the row opens, and hands its result back. */
    static void update(Activity screen, int row, String text) {
        tap(screen, row);
        Activity update = next(screen);
        ((EditText) update.findViewById(R.id.edt_real_name)).setText(text);
        // The update screen must finish before its result is handed back to the screen that opened
        // it.
        tap(update, R.id.btn_select_car);
        waitFor(update::isFinishing);
        returnResult(screen, update);
    }

    static File picture(File file) {
        try {
            file.getParentFile().mkdirs();
            // Writes a 40 × 30 RGB PNG, creating parent folders first, so a real image file exists
            // where the screen expects one.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            return file;
        } catch (IOException e) {
            // An IOException becomes an AssertionError, failing the test instead of having to be
            // declared.
            throw new AssertionError(e);
        }
    }

    /**
     * The host's media store, which the platform asks to scan the file that a camera is to write, and which holds
     * the gallery's picture, with its file path among its columns.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI and selection and always returns one row, id 7, whose data column is
            // the cache file picked.png that takePicture writes in its gallery branch.
            MatrixCursor picked = new MatrixCursor(new String[]{"_id", "_display_name", MediaStore.Images.Media.DATA});
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            picked.addRow(new Object[]{7, file.getName(), file.getPath()});
            return picked;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void installTheMediaStore() {
        // Registers the provider under the media store authority before each test, so media store
        // lookups reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Answers the camera (with a picture in the file it was to write) or, with no file, the gallery that the screen
     * started (with the media store's picture), then confirms the crop.
     */
    static Activity takePicture(Activity screen, String cameraFile) {
        // The screen must already have started an activity for a result; that request is answered
        // here.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        File shot;
        if (cameraFile != null) {
            shot = picture(new File(Environment.getExternalStorageDirectory(), cameraFile));
            // A camera answers with no data, so the screen must read the file it asked the camera
            // to write.
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            // The gallery answer points at a media URI, and the provider resolves it to this same
            // cache file.
            shot = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        Activity crop = next(screen);
        // The crop screen must receive the path of the file just written, checking that the screen
        // resolved the camera file or the gallery URI correctly.
        assertEquals(shot.getPath(), crop.getIntent().getStringExtra("image_path"));
        tap(crop, R.id.tv_crop_done);
        returnResult(screen, crop);
        return crop;
    }

    static void addPhoto(AuthenticationInforActivity verify, int slot, boolean camera) {
        tap(verify, slot);
        // Tapping the slot opens a popup, and its option text picks camera or gallery.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                camera ? "拍照" : "相册");
        Activity upload = next(verify);
        // The camera option writes to UploadImageActivity.TMP_FILE_NAME under external storage,
        // the file takePicture then creates.
        takePicture(upload, camera ? UploadImageActivity.TMP_FILE_NAME : null);
        returnResult(verify, upload);
    }

    @Test
    public void theProfileShowsTheMemberTakesAnAddressAndLogsOut() {
        logIn(MEMBER);
        MyInfoActivity info = myInfo();
        assertEquals("普通会员", text(info, R.id.txt_membertype));
        assertEquals("138***0001", text(info, R.id.txt_mobile));
        assertTrue(info.findViewById(R.id.layout_identity).isShown());
        update(info, R.id.layout_recipientaddress, "济南市历下区泉城路1号");

        assertEquals("济南市历下区泉城路1号", text(info, R.id.txt_recipient_address));
        assertEquals("济南市历下区泉城路1号", call("member/center").getAsJsonObject("data")
                .getAsJsonObject("member").get("ship_addr").getAsString());
        tap(info, R.id.my_info_btn_back_login);
        assertTrue(info.isFinishing());
        // Logging out clears the session token to empty, so the menu then leads to phone
        // verification.
        assertEquals("", prefs().getValue("sessionToken"));
        assertTrue(next(fromMenu(R.id.menu_my_info)) instanceof VerifyPhoneActivity);
    }

    @Test
    public void identityIsVerifiedWithTheNumbersAndFourPhotos() {
        logIn("13700000009");
        MyInfoActivity info = myInfo();
        // Before verification the identity row is hidden; after it, the row shows.
        assertTrue(!info.findViewById(R.id.layout_identity).isShown());
        tap(info, R.id.layout_authentication);
        AuthenticationInforActivity verify = (AuthenticationInforActivity) next(info);
        ((EditText) verify.findViewById(R.id.et_nick_name)).setText("李雷");
        update(verify, R.id.layout_identity, "370102199001011234");
        update(verify, R.id.layout_driverslicense, "370102000123");
        assertEquals("370102199001011234", text(verify, R.id.txt_identity));
        addPhoto(verify, R.id.iv_my_identity_front, true);
        addPhoto(verify, R.id.iv_my_identity_back, false);
        addPhoto(verify, R.id.iv_my_driverslicense, true);
        // With three of the four photos, submitting is refused with a toast asking for photos.
        tap(verify, R.id.btn_submit_audit);
        assertEquals("请上传身份证或者驾驶证照片", ShadowToast.getTextOfLatestToast());
        addPhoto(verify, R.id.iv_my_drivers_back, false);
        tap(verify, R.id.btn_submit_audit);

        // After the fourth photo the submission goes through: the toast appears, the screen
        // finishes and the profile shows the masked numbers.
        waitFor(() -> "审核通过后, 我们将在3天内将会员卡快递给您".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(verify::isFinishing);
        waitFor(() -> text(info, R.id.txt_identity_info).equals("370102******011234"));
        assertEquals("37010**********0123", text(info, R.id.txt_driverslicense_ifor));
        assertEquals("李雷", text(info, R.id.txt_nick_name));
        assertTrue(info.findViewById(R.id.layout_identity).isShown());
    }

    /**
     * Public with a public onEvent, which is what EventBus calls for each posted MyEvent.
     */
    public static class PhotoCatcher {
        public String path;

        public void onEvent(MyEvent event) {
            // Records the command only for events whose source is "takePhoto", the same text
            // passed as "strTakePhoto" to the photo screen.
            if ("takePhoto".equals(event.getSource())) {
                path = event.getCommand();
            }
        }
    }

    @Test
    public void photoGraphTakesAPictureCropsItAndPostsIt() {
        PhotoCatcher catcher = new PhotoCatcher();
        // Registered before the screen starts and unregistered after the crop, so the event posted
        // during the crop is caught.
        EventBus.getDefault().register(catcher);
        Activity photo = start(new Intent(RuntimeEnvironment.getApplication(), PhotoGraphActivity.class)
                .putExtra("strTakePhoto", "takePhoto"));
        takePicture(photo, PhotoGraphActivity.TMP_FILE_NAME);
        EventBus.getDefault().unregister(catcher);

        assertTrue(photo.isFinishing());
        File cropped = new File(catcher.path);
        // The cropped file posted must exist and lie directly in the app's files folder.
        assertTrue(cropped.getPath(), cropped.isFile() && cropped.getParentFile().equals(photo.getFilesDir()));
    }

    @Test
    public void photoGraphCropsTheGalleryPictureThatIsPicked() {
        Activity photo = start(new Intent(RuntimeEnvironment.getApplication(), PhotoGraphActivity.class)
                .putExtra("strTakePhoto", "getPhoto"));
        // Passing null takes the gallery branch, and takePicture itself checks the path given to
        // the crop screen.
        takePicture(photo, null);
    }

    @Test
    public void anIdNumberMustHave18Characters() {
        logIn(MEMBER);
        Activity update = start(new Intent(RuntimeEnvironment.getApplication(), UpdateMessageActivity.class)
                .putExtra("updateMessage", "identity"));
        ((EditText) update.findViewById(R.id.edt_real_name)).setText("37010219900101123");
        // Seventeen characters, one short of the eighteen required, so the save is refused with a
        // toast and the screen stays open.
        tap(update, R.id.btn_select_car);

        assertEquals("请填写正确的身份证号码！！", ShadowToast.getTextOfLatestToast());
        assertTrue(!update.isFinishing());
    }
}
