/*
 * Builds thumbnail image URLs by appending size suffixes to a base URL. The suffix comes either
 * from a fixed table chosen by size type, or from the smallest bucket that holds a given pixel
 * box. computeScaledSize converts a dp maximum to pixels and fits an image size inside it.
 * getSizedUrl combines getNetworkType with appendSizeSuffixForBox, so Wi-Fi gets a larger square
 * thumbnail than other networks or no network.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.branonex.coach.model.Size;

public class ImageUrlUtils {

	/**
	 * Size types used by appendSizeSuffix, which maps type n to SIZE_SUFFIXES[n - 1]; types 6 and
	 * 7 are matched there as bare literals.
	 */
	public static final int SIZE_TYPE_1 = 1;
	public static final int SIZE_TYPE_2 = 2;
	public static final int SIZE_TYPE_3 = 3;
	public static final int SIZE_TYPE_4 = 4;
	public static final int SIZE_TYPE_5 = 5;

	/**
	 * 外拼图片大小后缀
	 */
	public static String[] SIZE_SUFFIXES = new String[]{
			"_320_960_x.jpg",
			"_640_640.jpg",
			"_320_320.jpg",
			"_200_200.jpg",
			"_100_100.jpg",
			"_50_50.jpg",
			"_960_960_xy.jpg",
			"_960_3000_xy.jpg"
	};

	/**
	 * 格式化图片URL ，以方便显示小图
	 *
	 * @param sizeType 大小类型
	 * @param url      原URL
	 * @return 返回应该显示的URL
	 */
	public static String appendSizeSuffix(int sizeType, String url) {
		// A null or empty URL, or any sizeType outside 1 to 7, falls through and is returned
		// unchanged; e.g. type 3 with "a" gives "a_320_320.jpg".
		String sizedUrl = url;
		if (!TextUtils.isEmpty(url)) {
			switch (sizeType) {
			case SIZE_TYPE_1:// 320*960
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			case SIZE_TYPE_2: // 640*640
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			case SIZE_TYPE_3:// 320*320
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			case SIZE_TYPE_4:// 200*200
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			case SIZE_TYPE_5:// 100*100
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			case 6:// 50*50
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			case 7:// 960*960
				sizedUrl = url + SIZE_SUFFIXES[sizeType - 1];
				break;
			}
		}

		return sizedUrl;
	}

	/**
	 * 计算给定长宽比与已有比例的最近常用长宽比，返回对应比例的图片大小类型
	 * 
	 * @param ratio
	 *            长宽比，宽/高
	 * @return 最接近的比例的下标
	 */
	@Deprecated
	public static int nearestRatioIndex(float ratio) {
		List<Float> ratios = new ArrayList<Float>();
		// 1:3
		ratios.add(Math.abs(ratio - 0.33333334f));
		// 1:1
		ratios.add(Math.abs(ratio - 1.0f));
		// 4:3
		ratios.add(Math.abs(ratio - 1.3333334f));
		ratios.add(Math.abs(ratio - 1.0f));

		ratios.add(Math.abs(ratio - 1.0f));

		ratios.add(Math.abs(ratio - 1.0f));

		// Only a strictly smaller difference replaces the current best, so ties keep the earlier
		// index; e.g. ratio 1.2 gives differences of about 0.87, 0.2, 0.13, 0.2, 0.2 and 0.2, and
		// returns 2.
		float minDiff = ratios.get(0);
		int index = 0;
		for (int i = 0; i < ratios.size(); i++) {
			if (ratios.get(i) < minDiff) {
				minDiff = ratios.get(i);
				index = i;
			}
		}

		return index;
	}

	/**
	 * 计算图片缩放后的大小
	 * 
	 * @param c
	 *            上下文环境
	 * @param maxSize
	 *            最大的大小
	 * @param size
	 *            宽高值必须大于0
	 * @param type
	 *            为0时不缩放，直接返回最大的大小
	 * @return 缩放后的大小
	 */
	public static Size computeScaledSize(Context c, Size maxSize, Size size, int type) {
		// 转换单位，装换为像素
		maxSize = new Size(DensityUtils.dpToPx(c, maxSize.width), DensityUtils.dpToPx(c, maxSize.height));
		// With type 0 nothing below runs, and the pixel-converted maximum is returned as is.
		if (type != 0) {// 需要缩放的情况
			// Clamps the aspect ratio to between 1:4 and 4:1 by writing to the caller's size
			// object, so height must be non-zero; e.g. 100x1000 has ratio 0.1, so its height
			// becomes 400.
			float ratio = (float) size.width / size.height;
			if (ratio < .25) {
				size.height = size.width * 4;
			} else if (ratio > 4f) {
				size.width = size.height * 4;
			}

			 Size scaleSize = new Size();
			 scaleSize.width = size.width;
			 scaleSize.height = size.height;

			// Fits width first and then height, keeping the clamped ratio; continuing 100x400 in a
			// 200x300 pixel box, the width fits, the height becomes 300 and the width becomes
			// 300*100/400 = 75.
			if (size.width > maxSize.width) {
				scaleSize.width = maxSize.width;
				scaleSize.height = maxSize.width * size.height / size.width;
			}

			if (scaleSize.height > maxSize.height) {
				scaleSize.height = maxSize.height;
				scaleSize.width = maxSize.height * size.width / size.height;
			}
			return scaleSize;
		} else {
			return maxSize;
		}
	}

	/**
	 * 给图片URL拼装大小后缀
	 * 
	 * @return 返回合适的缩略图
	 */
	public static String appendSizeSuffixForBox(Size size, String url,int type) {
		// Branches are tried in order and the first bound that holds wins, so 200x300 gets
		// _360_360_wh from the 225x360 test and 300x500 falls to _450_1800_wh. A box larger than
		// every bound keeps the URL unchanged, and url must be non-null whenever a branch matches
		// because concat is called on it.
		if (type != 0) {
			if (size.width <= 180 && size.height <= 180) {
				url = url.concat("_180_180_wh.jpg");
			} else  if (size.width <= 225 && size.height <= 360) {
				url = url.concat("_360_360_wh.jpg");
			} else  if (size.width <= 225 && size.height <= 900) {
				url = url.concat("_225_900_wh.jpg");
			} else if (size.width <= 360 && size.height <= 360) { 
				url = url.concat("_360_360_wh.jpg");
			} else if (size.width <= 450 && size.height <= 1800) { 
				url = url.concat("_450_1800_wh.jpg");
			}
		} else {
			// With type 0, the smallest square bucket from 50 to 640 that holds both sides is
			// chosen.
			if (size.width <= 50 && size.height <= 50) {
				url = url.concat("_50_50.jpg");
			} else if (size.width <= 70 && size.height <= 70) {
				url = url.concat("_70_70.jpg");
			} else if (size.width <= 80 && size.height <= 80) {
				url = url.concat("_80_80.jpg");
			} else if (size.width <= 100 && size.height <= 100) {
				url = url.concat("_100_100.jpg");
			} else if (size.width <= 140 && size.height <= 140) {
				url = url.concat("_140_140.jpg");
			} else if (size.width <= 160 && size.height <= 160) {
				url = url.concat("_160_160.jpg");
			} else if (size.width <= 320 && size.height <= 320) {
				url = url.concat("_320_320.jpg");
			} else if (size.width <= 640 && size.height <= 640) {
				url = url.concat("_640_640.jpg");
			}
		}

		return url;
	}

    /**
     * 根据手机网络返回对应的图片地址
     * @param c 上下文环境
     * @param url 原URL
     * @return 拼装了大小后缀的URL
     */
    public static String getSizedUrl(Context c,String url) {
        // Any result other than Wi-Fi, including -1 for no network, takes the 80dp branch below.
        int type = getNetworkType(c);
        if (type == ConnectivityManager.TYPE_WIFI) {// wifi 高清，默认图
            return appendSizeSuffixForBox(new Size(DensityUtils.dpToPx(c, 180f), DensityUtils.dpToPx(c, 180f)), url,0);
        } else {// 省流量模式
            return appendSizeSuffixForBox(new Size(DensityUtils.dpToPx(c, 80f), DensityUtils.dpToPx(c, 80f)), url,0);
        }
    }

    /**
     * Reads the active network; getSizedUrl compares the result with
     * ConnectivityManager.TYPE_WIFI.
     */
    public static int getNetworkType(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        }
        return networkInfo.getType(); // 网络类型，-1表示无网络
    }
}
