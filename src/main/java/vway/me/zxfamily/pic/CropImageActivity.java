/*
 * Screen that crops a picture to its centred square and returns the saved file. init decodes the
 * path passed through startActivity, cuts the largest centred square into mCropped and shows it.
 * Tapping the done button writes mCropped as a JPEG under the app's files directory and finishes
 * with the path in crop_image. If decoding fails it shows a toast and finishes at once without
 * setting a result.
 */
package vway.me.zxfamily.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import vway.me.zxfamily.R;
import vway.me.zxfamily.base.BaseActivity;

/**
 * 裁剪图片：取图片居中的正方形，"完成"后存入应用目录，返回 RESULT_OK 和 crop_image（文件路径）
 */
public class CropImageActivity extends BaseActivity {

    private Bitmap mCropped;

    public static void startActivity(Activity from, String imagePath, int requestCode) {
        from.startActivityForResult(new Intent(from, CropImageActivity.class).putExtra("image_path", imagePath), requestCode);
    }

    @Override
    protected void init() {
        goneView(mToolbar);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        if (source == null) {
            showToast("无法读取图片");
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 4000 x 3000 image gives side 3000, x offset (4000 -
        // 3000) / 2 = 500 and y offset 0.
        mCropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        ((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(mCropped);
        clickViews(R.id.tv_crop_done);
    }

    @Override
    protected void onClickView(View v) {
        // The timestamp in the name gives each save its own file instead of overwriting the
        // previous crop.
        File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            mCropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("crop_image", file.getPath()));
        finish();
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected int getMenuLayoutResId() {
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
    }
}
