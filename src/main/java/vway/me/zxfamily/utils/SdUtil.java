/*
 * Resolves external-storage paths for cached images and error logs, loads remote images into
 * Fresco drawee views, and computes the great-circle distance between two map coordinates. The two
 * path helpers build on getSDPath and turn its null result, meaning storage is not mounted, into
 * an empty string. The three image loaders share no state. Each one parses the URL, builds a
 * Fresco controller and hands it to the view passed in. The distance method is pure math on the
 * two LatLng values.
 */
package vway.me.zxfamily.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.coco_sh.cocolib.utils.CommonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import vway.me.zxfamily.R;

public class SdUtil {

	// 获取SD卡路径
	public static String getSDPath() {
		// sdDir stays null unless the state is exactly MEDIA_MOUNTED, so a read-only mount also
		// yields null.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		return sdDir == null ? null : sdDir.toString();
	}

	// 获取SD卡图片文件路径
	public static String cacheImgPath() {
		String hsImg = "/hs/img";
		String sdPath = getSDPath();
		// Callers get an empty string rather than null when no storage is available.
		if (sdPath == null || "".equals(sdPath)) {
			return "";
		} else {
			return sdPath + hsImg;
		}
	}

	// 获取SD卡错误日志文件路径
	public static String cacheError() {
		String hsImg = "/hs/error";
		String sdPath = getSDPath();
		if (sdPath == null || "".equals(sdPath)) {
			return "";
		} else {
			return sdPath + hsImg;
		}
	}

	public static void loadingImg1 (SimpleDraweeView sdImage,Context ctx,String imageUrl){
		//加载动画
		Uri uri = Uri.parse(imageUrl);
		// Replaces the view's whole hierarchy on every call with a 5000 ms fade, a loading
		// placeholder and a failure image, both focus-cropped.
		GenericDraweeHierarchy gdh = new GenericDraweeHierarchyBuilder(ctx.getResources()).setFadeDuration(5000)
				.setProgressBarImage(ContextCompat.getDrawable(ctx, R.mipmap.loading_img), ScalingUtils.ScaleType.FOCUS_CROP)
				.setFailureImage(ContextCompat.getDrawable(ctx,R.mipmap.icon_failure), ScalingUtils.ScaleType.FOCUS_CROP)
				.build();
		sdImage.setHierarchy(gdh);
		// No old controller is passed, so a fresh controller is attached each time.
		DraweeController controller = Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(false).build();
		sdImage.setController(controller);
		sdImage.setImageURI(uri);
	}

	public static void loadingImg (SimpleDraweeView sdImage,Context ctx,String imageUrl){
		Uri uri = Uri.parse(imageUrl);
		// Passing the view's current controller lets Fresco reuse it instead of building a new
		// one.
		DraweeController controller = Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(false).setOldController(sdImage.getController()).build();
		sdImage.setController(controller);
		sdImage.setImageURI(uri);
	}

	//按屏幕宽度缩放加载图片
	public static void  loadingImgUrl (SimpleDraweeView sdImage,Context ctx,String imageUrl) {
		int width = CommonUtil.getDisplayProperty(ctx).getWidth();
		// Decodes at screen width and height width*85/149. Multiplying first keeps integer
		// precision: for a width of 1080, 91800/149 gives 616.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).setResizeOptions(new ResizeOptions(width, width * 85 / 149)).build();
		// The controller carries the request itself, so no setImageURI call follows.
		PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
		sdImage.setController(controller);
	}

	/**
	 * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
	 */
	public static double getDistance(LatLng s, LatLng e) {
		// Degrees are converted to radians for the trigonometric functions.
		double lat1 = (Math.PI / 180) * s.latitude;
		double lat2 = (Math.PI / 180) * e.latitude;

		double lon1 = (Math.PI / 180) * s.longitude;
		double lon2 = (Math.PI / 180) * e.longitude;

		// 地球半径
		double R = 6378.137;

		//两点间距离 km，如果想要米的话，结果*1000
		double d = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
		// Kilometres are converted to metres.
		return d * 1000;
	}

}
