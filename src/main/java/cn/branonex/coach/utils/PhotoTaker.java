/*
 * Launches gallery-pick, camera-capture and crop screens from an Activity or support Fragment, and
 * turns their results into file paths for a PickListener and a CropListener. pickPhoto, takePhoto
 * and cropImage each start a screen for result under one of this class's request codes. The host
 * must forward its own onActivityResult to this object's onActivityResult, which dispatches on
 * that code. Output files live under saveDir, where fileName and tempFileName name the crop
 * result. captureFile carries the camera file from takePhoto to its result, so the same instance
 * must receive that result.
 */
package cn.branonex.coach.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import cn.branonex.coach.AppConfig;
import cn.branonex.coach.crop.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 描述：裁剪图片并拍照
 */

public class PhotoTaker {
	public static final String VERSION = "1.0"; 
	/**
	 * Action string that hasCropActivity checks to see whether any installed app handles image
	 * cropping.
	 */
	public static final String ACTION_CROP = "com.android.camera.action.CROP";
	/**
	 * Default output directory for constructors without a dir argument, shared by every instance.
	 */
	private static String defaultDir = AppConfig.CACHE_DIR;

	/**
	 * Used for content queries and package lookups; for a Fragment host it is read from the
	 * fragment at construction time.
	 */
	private Activity activity = null;
    private Fragment fragment;

	/**
	 * Name of the JPEG written from a crop result's "data" bitmap; tempFileName is the same name
	 * with TEMP_PREFIX, so "a.jpg" gives "tmp_a.jpg".
	 */
	protected String fileName;
	protected String tempFileName;
	protected File saveDir;
	/**
	 * Set by takePhoto to a new timestamped file that the camera writes into, and read back when
	 * the REQUEST_CAMERA result arrives.
	 */
	private String captureFileName;
	private File captureFile;

	/**
	 * Passed as the Uri argument to CropListener on a REQUEST_CROP result.
	 */
	private Uri imageUri;

    /**
     * Maximum size and aspect ratio given to CropImage and to the picker's own crop extras;
     * setCropSize changes all four together.
     */
    public int cropWidth =240;
    public int cropHeight =240;
    public int aspectX = 1;
    public int aspectY = 1;
    /**
     * Put into the pick intent as "return-data" and "scale", with faceDetection sent inverted as
     * "noFaceDetection".
     */
    public boolean returnData = true;
    public boolean scale = true;
    public boolean faceDetection = true;

    public static final String TAG = "PhotoTaker";
	/**
	 * Request codes 4097, 4098 and 4099; onActivityResult acts only on these and
	 * CropImage.REQUEST_CROP, so the host should not reuse them for its own requests.
	 */
	public static final int REQUEST_PICK = 4096 + 1;
	public static final int REQUEST_CROP = 4096 + 2;
	public static final int REQUEST_CAMERA = 4096 + 3;
	public static final String TEMP_PREFIX = "tmp_" ;

    private PickListener pickListener;
    private CropListener cropListener;

    /**
     * Receives the image's file path and Uri; camera results pass a null Uri, and for picks the
     * path stays null when the provider query returns no cursor.
     */
    public interface PickListener{
        public void onPick(String filePath, Uri imageUri);
    }

    /**
     * Receives the cropped image's path and Uri; the boolean it returns is not read here.
     */
    public interface CropListener{
        public boolean onCrop(String filePath, Uri imageUri);
    }

    /**
     * t must be an Activity or support Fragment, since anything else leaves both host fields null.
     * A Fragment must already be attached, because its Activity is read here. Launches then go
     * through the fragment, so results arrive at its onActivityResult.
     */
    @SuppressWarnings("unused")
    public PhotoTaker(Object t, String dir, String fileName){
        if(t instanceof Activity){
            this.activity = (Activity) t;
        }else if(t instanceof Fragment){
            this.fragment = (Fragment) t;
            this.activity = fragment.getActivity();
        }
        setOutput(dir, fileName);
    }

	/**
	 * Uses defaultDir and a file name made from the current time in milliseconds plus ".jpg".
	 */
	public PhotoTaker(Object t){
        this(t, defaultDir, System.currentTimeMillis() + ".jpg");
	}

	public PhotoTaker(Fragment f) {
		this(f, defaultDir, System.currentTimeMillis() + ".jpg");
	}
    
    public PhotoTaker(Activity act){
        this(act, defaultDir, System.currentTimeMillis() + ".jpg");
    }
    
    /**
     * Same as the three-argument constructor, then stores the crop listener.
     */
    @SuppressWarnings("unused")
    public PhotoTaker(Object t, String dir, String fileName, CropListener cropListener){
        this(t, dir, fileName);
        this.cropListener = cropListener;
    }
    
    public PhotoTaker(Object t, CropListener cropListener){
        this(t);
        this.cropListener = cropListener;
    }

    /**
     * Creates dir if it is missing and derives tempFileName from fileName; set these before
     * starting a flow, because the result handlers read them only when the result arrives.
     */
    @SuppressWarnings("unused")
	public void setOutput(String dir, String fileName){
		saveDir = ensureDirectory(dir);
		this.fileName = fileName;	
		this.tempFileName = TEMP_PREFIX.concat(fileName);
	}

    /**
     * Changes only the names; saveDir keeps its earlier value.
     */
    public void setFileName(String fileName){
        this.fileName = fileName;
        tempFileName = TEMP_PREFIX.concat(fileName);
    }

    public void setCropListener(CropListener cropListener){
        this.cropListener = cropListener;
    }

    public void setPickListener(PickListener pickListener){
        this.pickListener = pickListener;
    }
	
    /**
     * Must be called from the host's onActivityResult with unchanged arguments. Any result other
     * than RESULT_OK, including a cancel, is only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case REQUEST_PICK: 
                    String filePath = null;
                    // The file path comes from the DATA column of the first row of a content
                    // query; getColumnIndexOrThrow throws if that column is missing.
                    Uri uri = data.getData();
                    if (uri != null) {
                        Cursor cursor = this.activity.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            filePath = cursor.getString(dataColumn);
                            cursor.close();
                        }
                        // The pick listener hears only content and file Uris, but a crop is
                        // started for any scheme whenever a crop listener is set.
                        if (uri.getScheme().trim().equalsIgnoreCase("content")) {
                            if(pickListener!=null){
                                pickListener.onPick(filePath, uri);
                            }
                        }else if(uri.getScheme().trim().equalsIgnoreCase("file")){
                            if(pickListener!=null){
                                pickListener.onPick(filePath, uri);
                            }
                        }
                        if(cropListener!=null){
                            cropImage(uri);
                        }
                    } else {
                        Log.e(TAG, "数据为空");
                    }
                    break;
                // takePhoto created captureFile, so its absolute path is reported with a null Uri,
                // and a crop then starts on its file Uri; errors starting the crop are printed and
                // ignored.
                case REQUEST_CAMERA:
                    if(captureFile!=null){
                        if(pickListener!=null){
                            if(captureFile!=null){
                                pickListener.onPick(captureFile.getAbsolutePath(), null);
                            }
                        }
                        if(cropListener!=null){
                            try {
                                cropImage(Uri.fromFile(captureFile));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Handles the picker's own crop. The temp file is created if missing and then
                // deleted. The "data" bitmap extra is written as a JPEG to fileName in saveDir,
                // and the listener is told only if that write succeeds.
                case REQUEST_CROP:
                	File tmpimage = createFile(saveDir, tempFileName);
                	tmpimage.delete();
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        File file = createFile(saveDir, fileName);
                        if(saveBitmap(bitmap, file)){
                            if(cropListener!=null){
                                cropListener.onCrop(file.getAbsolutePath(), imageUri);
                            }
                        }
                    }
                    break;
                // CropImage 返回结果的请求码
                case CropImage.REQUEST_CROP:
                	File tempImage = createFile(saveDir, tempFileName);
                	tempImage.delete();
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Uri croppedImage = CropImage.getOutputUri(data);
                        if (cropListener != null && croppedImage != null) {
                            String path = croppedImage.getPath();
                            try {
                                cropListener.onCrop(path, croppedImage);
                            }catch (Exception e){}
                        }
                    }
                    break;
            }
        }else{
        	Log.e(TAG, "请求结果不一致");
        }
    }

    /**
     * Starts CropImage from the fragment when there is one, so the CropImage.REQUEST_CROP result
     * returns to the host that started it. Output always goes to cropped.jpg in saveDir, replacing
     * the previous crop, bounded by cropWidth by cropHeight at aspectX:aspectY. Returns true in
     * every case.
     */
    public boolean cropImage(Uri uri){
        Uri outputUri = Uri.fromFile(createFile(saveDir, "cropped.jpg"));

        if (fragment != null)
            new CropImage(uri).setOutput(outputUri).
                    setAspectRatio(aspectX, aspectY).
                    setMaxSize(cropWidth, cropHeight).start(fragment);
        else
            new CropImage(uri).setOutput(outputUri).
                    setAspectRatio(aspectX, aspectY).
                    setMaxSize(cropWidth, cropHeight).start(activity);
        return true;
    }

	/**
	 * Creates an empty timestamped JPEG in saveDir first and passes its file Uri as the "output"
	 * extra, so the camera app writes the full image there. Returns false, and deletes the file,
	 * if the launch throws.
	 */
	public boolean takePhoto(){
		boolean flag = false;
		try {
			captureFileName = System.currentTimeMillis() + ".jpg";
			captureFile = createFile(saveDir, captureFileName);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	        intent.putExtra("return-data", false);
	        intent.putExtra("output", Uri.fromFile(captureFile));

			if(fragment!=null){
				fragment.startActivityForResult(intent, REQUEST_CAMERA);
			}else{
				activity.startActivityForResult(intent, REQUEST_CAMERA);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			if(captureFile.exists()) captureFile.delete();
		}
		return flag;
	}

	public boolean pickPhoto(){
		boolean flag = true;
		try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);  
            intent.setType("vnd.android.cursor.dir/image");
            intent.putExtra("return-data", returnData);

            // If a crop activity exists, only return-data is set and cropping happens through
            // cropImage after the result. Otherwise the picker is asked to crop the image itself,
            // using the size, ratio, scale and face-detection fields.
            if(hasCropActivity()){
                intent.putExtra("return-data", returnData);
                launchIntent(intent);
            }else{
                intent.putExtra("crop", "true");  
                intent.putExtra("noFaceDetection", !faceDetection);
                intent.putExtra("aspectX", aspectX);
                intent.putExtra("aspectY", aspectY);
                intent.putExtra("outputX", cropWidth);
                intent.putExtra("outputY", cropHeight);

                intent.putExtra("scale", scale);
                intent.putExtra("return-data", returnData);
                launchIntent(intent);
            }
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

    /**
     * Launches through the fragment when present, so the fragment receives REQUEST_PICK.
     */
    private void launchIntent(Intent intent){
        if(fragment!=null){
            fragment.startActivityForResult(intent, REQUEST_PICK);
        }else{
            activity.startActivityForResult(intent, REQUEST_PICK);
        }
    }
	
    private boolean hasCropActivity(){
        Intent intent = new Intent(ACTION_CROP);
        intent.setType("image/*");
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
        return list.size()>0;
    }

	/**
	 * Creates every missing directory in the path; the mkdirs result is not checked, and the File
	 * is returned either way.
	 */
	private File ensureDirectory(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Creates an empty file if none exists; an IOException is only printed and the File is still
	 * returned, so callers cannot tell whether the file exists.
	 */
	private File createFile(File dir, String fileName){
		File temp = new File(dir, fileName);
		if(!temp.exists()){
			try {
				temp.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return temp;
	}

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns true only if writing and closing
     * succeed. The bitmap is recycled in every case, so callers must not use it afterwards.
     */
    @SuppressWarnings("unused")
	private boolean saveBitmap(Bitmap bitmap, File file){
		boolean success = false;
		try {
			FileOutputStream fout = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
			fout.close();
			success = true;
		}catch (FileNotFoundException fe){
			fe.printStackTrace();
		}catch (IOException ie){
			ie.printStackTrace();
		}finally {
			if(bitmap!=null && !bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		return success;
	}

    /**
     * Resolves a Uri to its DATA path. Returns null for a null Uri, or when the query does not
     * have exactly one row, and throws IllegalArgumentException when the query returns no cursor.
     */
    @SuppressWarnings("unused")
	private String getPathFromUri(Context context, Uri uri){
		String path = null;
		Cursor cursor;
		if (uri != null) {
			cursor = context.getContentResolver().query(uri, null, null, null, null);
			if (cursor == null) {
				throw new IllegalArgumentException("Query on " + uri + " returns null result.");
			}
			try {
				if ((cursor.getCount() == 1) && cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}

    /**
     * Uses the same numbers as the maximum size and as the ratio, so 300 by 200 gives a 300:200,
     * that is 3:2, crop.
     */
    public void setCropSize(int width, int height){
        this.cropWidth =width;
        this.cropHeight =height;
        this.aspectX = width;
        this.aspectY = height;
    }

    public void setScale(boolean scale){
        this.scale = scale;
    }

    /**
     * Clears the host, Uri and listener references before the superclass finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable {
        activity = null;
        imageUri = null;
        cropListener = null;
        pickListener = null;
        super.finalize();
    }
}
