/*
 * Downloads a URL into the app's files directory, naming the file after the URL's last path
 * segment and moving the progress dialog forward by the bytes written so far.
 */
package vway.me.zxfamily.utils;

import android.app.ProgressDialog;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包
 */
public class Update {

    /** 把链接的文件下载到应用目录，进度条随之前进；在后台线程调用 */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // When the server sends no length this is -1.
        pd.setMax(conn.getContentLength());
        File file = new File(pd.getContext().getFilesDir(), Uri.parse(path).getLastPathSegment());
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            // Progress is cumulative: after chunks of 8192 and 3000 bytes the bar reads 11192.
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
                total += len;
                pd.setProgress(total);
            }
        } finally {
            conn.disconnect();
        }
        return file;
    }
}
