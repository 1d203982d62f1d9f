/*
 * Application subclass that initializes Fresco once, when the process starts and before any
 * activity runs.
 */
package vway.me.zxfamily;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 应用入口：初始化 Fresco 图片加载
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
