/*
 * Renders views into bitmaps and writes them as JPEG files in the external storage root.
 * drawViewToBitmap draws a view at its current size. saveViewToFile saves that drawing directly,
 * while saveShareImage first composes it onto a background drawable with createShareBitmap. Both
 * write to the name in tempFileName, so each call replaces the previous image, and deleteTempFile
 * removes it.
 */
package cn.branonex.coach.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.view.Display;
import android.view.View;

import cn.branonex.coach.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenCapture {
    /**
     * One file name shared by every save here; changing it affects all callers.
     */
    public static String tempFileName = "tmp.jpg";

    /**
     * Returns the path even when view is null or writing fails, so the file there may be missing
     * or hold an earlier image. Writes at quality 80 and recycles the bitmap afterwards.
     */
    public static String saveViewToFile(View view){
        File file = new File(Environment.getExternalStorageDirectory(), tempFileName);
        if(view==null){
            return file.getAbsolutePath();
        }
        Bitmap sharedBitmap = ScreenCapture.drawViewToBitmap(view);
        try {
            FileOutputStream fout = new FileOutputStream(file);
            if(sharedBitmap!=null){
                sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                fout.flush();
                fout.close();
            }
        }catch (Exception fe){
        }finally {
            view.setDrawingCacheEnabled(false);
            if(sharedBitmap!=null){
                sharedBitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }

	/**
	 * Deletes the shared file only if it is a regular file.
	 */
	public static void deleteTempFile() {
		File file = new File(Environment.getExternalStorageDirectory(), tempFileName);
		if (file.exists() && file.isFile()) {
			file.delete();			
		}
		
	}

	/**
	 * Drops the top rect.top rows of the decor view, the area above the visible display frame,
	 * keeps the rest of the display height, then saves the result under tempFileName.
	 */
	private static String captureActivityWindow(Activity activity){
        int top;
        Rect rect ;
        View view = activity.getWindow().getDecorView() ;
        rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        top = rect.top;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        Bitmap bmp = drawViewToBitmap(view);
        String file = null;
        if(bmp!=null){
            Bitmap bitmap = Bitmap.createBitmap(bmp, 0, top, width , height - top);
            view.destroyDrawingCache();
            file = saveBitmapToSdCard(bitmap, tempFileName);
        }
        return file;
    }

    /**
	 * 描述：将一个Bitmap保存在sdcard中
	 */
	public static String saveBitmapToSdCard(Bitmap bitmap, String fileName){
		// Writes only when external storage is mounted; otherwise nothing is written and null
		// comes back. Writes at quality 90. When storage is mounted the bitmap is recycled even if
		// writing fails, so the caller cannot reuse it.
		File temp = null ;
		String resultPath = null ;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			try {
				temp = new File(Environment.getExternalStorageDirectory(), fileName);
				if (!temp.exists()) {
					temp.createNewFile();
				}
				FileOutputStream fout = new FileOutputStream(temp);
				if(fout != null){
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
					fout.flush();
					fout.close();
				}
			} catch (FileNotFoundException e){
				e.printStackTrace();
			} catch (IOException e){
				e.printStackTrace();
			}finally {
				bitmap.recycle();
			}
		}		
		// The path is returned only if the file exists, so a failed createNewFile gives null.
		if(temp!=null && temp.exists()){
			resultPath = temp.getAbsolutePath() ;
		}
		return resultPath ;
	}

    /**
     * Draws with View.draw into a new ARGB_8888 bitmap at the view's current size; a view not yet
     * laid out has size 0, which Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap drawViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 生成二维码分享图片所用背景图的设计尺寸。
     * 根据背景图比例计算出放置视图的区域，视图超出区域时等比缩小，
     * 再水平居中绘制到该区域内。
     */
    private static final int IMAGE_W = 720;//背景图片宽
    private static final int IMAGE_H = 1215;//背景图片高
    private static final int PADDING_TOP_P = 200; //背景内距顶


    /**
     * Decodes the background as mutable because a Canvas can only draw into a mutable bitmap. The
     * view is scaled down, keeping its ratio, only when it is larger than the placement area. It
     * is then centred in that area. Returns null when the view or its context is null.
     */
    public static Bitmap createShareBitmap(View view) {
        Bitmap bitmap = null;
        if (view != null && view.getContext() != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            bitmap = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.qrcode_share_bg, options);
            Bitmap viewBm = drawViewToBitmap(view);
            int bgW = bitmap.getWidth();
            int bgH = bitmap.getHeight();
            int viewW = view.getWidth();
            int viewH = view.getHeight();
            Canvas canvas = new Canvas(bitmap);
            // 放置区域在设计图中的高、宽
            int areaH = bgH * 652 / IMAGE_H;
            int areaW = bgW * 640 / IMAGE_W;
            if (viewW > areaW || viewH > areaH) {
                // Dividing both sides by the larger ratio makes both fit: a 1600 by 1000 view
                // gives r = max(1000/1304, 1600/1280) = 1.25, so it becomes 1280 by 800.
                float r = Math.max(viewH * 1.0f / areaH, viewW * 1.0f / areaW);
                viewW /= r;
                viewH /= r;
            }
            int left = (bgW - viewW) / 2;
            // With those numbers, top = 2430*200/1215 + 1304/2 - 800/2 = 400 + 652 - 400 = 652,
            // and left = (1440 - 1280)/2 = 80.
            int top = bgH * PADDING_TOP_P / IMAGE_H + areaH / 2 - viewH / 2;
            Rect rect = new Rect(left, top, left + viewW, top + viewH);
            canvas.drawBitmap(viewBm, null, rect, new Paint());
        }
        return bitmap;
    }

    /**
     * Like saveViewToFile but saves the composed share image; the path is returned even when
     * nothing was written.
     */
    public static String saveShareImage(View view){
        File file = new File(Environment.getExternalStorageDirectory(), tempFileName);
        if(view==null){
            return file.getAbsolutePath();
        }
        Bitmap sharedBitmap = ScreenCapture.createShareBitmap(view);
        try {
            FileOutputStream fout = new FileOutputStream(file);
            if(sharedBitmap!=null){
                sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                fout.flush();
                fout.close();
            }
        }catch (Exception fe){
        }finally {
            view.setDrawingCacheEnabled(false);
            if(sharedBitmap!=null){
                sharedBitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }
}
