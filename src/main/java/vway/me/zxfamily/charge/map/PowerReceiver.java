/*
 * Acquires the wake lock held in MapLocationForFindActivity when the screen goes off and releases
 * it when the screen comes on; nothing happens while that lock is null.
 */
package vway.me.zxfamily.charge.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vway.me.zxfamily.charge.MapLocationForFindActivity;

/**
 * 屏幕关闭时持有导航页的唤醒锁，让定位继续；屏幕点亮后释放
 */
public class PowerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (MapLocationForFindActivity.wakeLock == null) {
			return;
		}
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			MapLocationForFindActivity.wakeLock.acquire();
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && MapLocationForFindActivity.wakeLock.isHeld()) {
			MapLocationForFindActivity.wakeLock.release();
		}
	}
}
