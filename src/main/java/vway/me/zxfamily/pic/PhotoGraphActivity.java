/*
 * Gets a photo and hands back a cropped copy. On creation it reads the strTakePhoto extra and
 * either starts the camera, which writes to clip_temp.jpg in external storage, or opens an image
 * picker. The resulting path goes to CropImageActivity. When the crop returns, its path is posted
 * on the default EventBus as a takePhoto MyEvent and the activity finishes. Request codes 1, 2 and
 * 3 match each result to the step that started it, so they must stay distinct.
 */
package vway.me.zxfamily.pic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;

import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.model.respomse.MyEvent;

public class PhotoGraphActivity extends BaseActivity implements View.OnClickListener {

    public static final String TMP_FILE_NAME = "clip_temp.jpg";
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CAMERA_WITH_DATA = 2;
    private final int CROP_RESULT_CODE = 3;

    @Override
    protected void init() {

    }

    @Override
    protected void onClickView(View view) {

    }

    @Override
    protected int getBodyLayoutResId() {
        return 0;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() returns null when the Intent has no extras, and the call then throws. Any
        // value other than the two strings starts nothing, and the activity stays open.
        String strPhoto = getIntent().getExtras().getString("strTakePhoto");
        if ("takePhoto".equals(strPhoto)) {
            startCapture();
        } else if ("getPhoto".equals(strPhoto)) {
            startAlbum();
        }
    }

    @Override
    public void onEventMainThread(Object event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void startCapture() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes the full image to this file instead of returning it in the result
        // Intent. That is why the CAMERA_WITH_DATA branch rebuilds the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_FILE_NAME)));
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    private void startAlbum() {

        try {
            Intent wrapperIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);
            startActivityForResult(wrapperIntent, START_ALBUM_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, START_ALBUM_REQUESTCODE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {

        super.onActivityResult(requestCode, resultCode, mIntent);

        // Cancelled or failed results match no branch, so the activity stays open with no step
        // running.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_ALBUM_REQUESTCODE:
                    // getFilePath returns null if the lookup throws FileNotFoundException, and
                    // that null is still passed to the crop screen.
                    startCropImageActivity(getFilePath(mIntent.getData()));
                    break;
                case CAMERA_WITH_DATA:
                    startCropImageActivity(Environment.getExternalStorageDirectory() + "/"+TMP_FILE_NAME);
                    break;
                case CROP_RESULT_CODE:
                    // The cropped path is read from the crop_image extra. The event is posted
                    // before finish(), so it is posted even if no screen shows afterwards.
                    String path = mIntent.getStringExtra("crop_image");
                    EventBus.getDefault().post(new MyEvent("takePhoto",path));
                    finish();
                    break;
            }

        }

    }

    private void startCropImageActivity(String path){
        CropImageActivity.startActivity(this,path,CROP_RESULT_CODE);
    }

    public String getFilePath(Uri mUri) {
        String path = null;
        try {
            // A file Uri already carries the path. Any other scheme is resolved by querying the
            // content resolver.
            if (mUri.getScheme().equals("file")) {
                path = mUri.getPath();
            } else {
                path = getFilePathByUri(mUri);
            }
        } catch (FileNotFoundException e) {

        }
        return path;
    }

    private String getFilePathByUri(Uri mUri) throws FileNotFoundException {
        String path = null;
        // 以下是关键，主要是要通过Uri,查询获取到对应的Cursor
        Cursor cursor = getContentResolver().query(mUri, null,
                null, null, null);
        // With a null projection the provider decides the column order, so the path column is looked up
        // by its name.
        cursor.moveToFirst();
        // 获取图片的真实路径,从cursor的_data列中获得
        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

}
