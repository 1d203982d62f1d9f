/*
 * A screen with no toolbar that gets an image either from the camera or from the gallery, based on
 * the "albumPhone" extra. It then hands the image's file path to CropImageActivity. When cropping
 * returns, it puts the cropped path in the "album" extra and finishes with the caller-supplied
 * "startTakePhone" value as its result code. Request codes 1, 2 and 3 mark the gallery, camera and
 * crop results in onActivityResult.
 */
package vway.me.zxfamily.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;
import vway.me.zxfamily.pic.CropImageActivity;

/**
 *	拍照或者相册
 */
public class UploadImageActivity extends BaseActivity {
    /**
     * Taken from the "startTakePhone" extra (default 0) and later passed to setResult as the
     * result code, not as a request code.
     */
    private int startTakePhone;
    private final int START_ALBUM_REQUESTCODE = 1;
    private final int CAMERA_WITH_DATA = 2;
    private final int CROP_RESULT_CODE = 3;
    /**
     * Static, so the name is computed once when the class loads. The camera output and the path
     * read back in onActivityResult therefore match within one process.
     */
    public static final String TMP_FILE_NAME = System.currentTimeMillis()+"clip_temp.jpg";
    private String albumPhone;
    @Override
    protected void init() {
        goneView(mToolbar);
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            startTakePhone = extras.getInt("startTakePhone", 0);

            albumPhone = extras.getString("albumPhone");
            // Only "take" and "album" start anything; any other value leaves the empty screen
            // open.
            if("take".equals(albumPhone)){
                startCapture();
            }else if("album".equals(albumPhone)){
                startAlbum();
            }
        }

    }

    @Override
    protected void onClickView(View v) {

        int id = v.getId();
        switch (id) {

            default:
                break;
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_upload_photo;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {

    }

    /** 拍照 */
    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file in external storage instead of returning
        // it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_FILE_NAME)));
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }
    /** 从相册选取 */
    private void startAlbum() {
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // First tries a chooser around ACTION_PICK. If no activity handles it, a second pick
            // intent with an explicit image MIME type is tried.
            albumIntent = Intent.createChooser(albumIntent, null);
            startActivityForResult(albumIntent, START_ALBUM_REQUESTCODE);
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
            try {
                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(albumIntent, START_ALBUM_REQUESTCODE);
            } catch (Exception e) {
                anf.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);

        // A cancelled or failed step returns without finishing, so the screen stays open.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case START_ALBUM_REQUESTCODE:
                String selectPath = getFilePath(mIntent.getData());
                startCropImageActivity(selectPath);
                break;
            case CAMERA_WITH_DATA:
                // Rebuilds the same path that startCapture passed as EXTRA_OUTPUT.
                String path = Environment.getExternalStorageDirectory() + "/" + TMP_FILE_NAME;
                startCropImageActivity(path);
                break;

            case CROP_RESULT_CODE:
                String cropPath = mIntent.getStringExtra("crop_image");
                // The crop result is added to the intent that started this activity, and that
                // intent is handed back as the result.
                Intent intent = getIntent();
                intent.putExtra("album",cropPath);
                setResult(startTakePhone, intent);
                finish();
                break;
        }
    }
    private void startCropImageActivity(String path) {
        CropImageActivity.startActivity(this, path, CROP_RESULT_CODE);
    }

    /**
     * A "file" URI gives its path directly; any other scheme is looked up through the content
     * resolver. Returns null if FileNotFoundException is caught.
     */
    public String getFilePath(Uri mUri) {
        String path = null;
        try {
            path = mUri.getScheme().equals("file") ? mUri.getPath() : getFilePathByUri(mUri);
        } catch (FileNotFoundException e) {

        }
        return path;
    }

    private String getFilePathByUri(Uri mUri) throws FileNotFoundException {

        // Reads the media DATA column from the first row of the query for the picked URI.
        Cursor cursor = this.getContentResolver().query(mUri, null, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }
}
