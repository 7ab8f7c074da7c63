/*
 * Caches profile pictures as files named from a hash of the player id, and loads them back as
 * bitmaps. One lazily created shared instance picks the folder when built.
 * downloadFacebookProfilePicture fetches a URL on a background AsyncTask and writes the file,
 * while getFbFile and getFbBitmap find and decode that same file by id. Because the name comes
 * from the id and not the URL, a new download for the same id overwrites the old picture.
 */
package com.zenlelor.android.slagalicalib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import com.talsarix.talsaRixLib.BaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageCacheManager {
	private String fbImagesPath;
	private File fbCacheDir;

	private static ImageCacheManager instance = null;

	/**
	 * Uses a folder on external storage when it is mounted, otherwise one under the app's cache
	 * dir, and creates it if missing; fbImagesPath keeps a trailing slash so names can be
	 * appended.
	 */
	public ImageCacheManager() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			fbCacheDir = new File(Environment.getExternalStorageDirectory(),"slagalica/res/fb/");
		else
			fbCacheDir = new File(BaseApplication.getInstance().getCacheDir(),"res/fb/");

		if(!fbCacheDir.exists())fbCacheDir.mkdirs();

		fbImagesPath = fbCacheDir.getAbsolutePath()+"/";
	}

	public static ImageCacheManager getInstance() {
		if (instance == null) instance = new ImageCacheManager();
		return instance;
	}


	/**
	 * Cache file name is Utils.md5 of the input plus a fixed suffix, so the same id always maps to
	 * the same file.
	 */
	public static String loaclfileName(String url) {
		return	Utils.md5(url + ".slagalica");
	}

	public void downloadFacebookProfilePicture(String url, long pId, final OnEventStatus onFinish) {
		AsyncTask<String, Void, Boolean> task = new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... url) {
				String urlStr = url[0];
				URL imageUrl = null;
				boolean bOk = false;

				HttpURLConnection connection = null;
				BufferedInputStream in = null;
				FileOutputStream out = null;

				try {
					imageUrl = new URL(urlStr);
					connection = (HttpURLConnection) imageUrl
							.openConnection();

					int responseStatus = connection.getResponseCode();

					// Only a 200 response writes a file; any other status returns false and leaves
					// the cache untouched.
					if (responseStatus == 200) {
						byte[] buffer = new byte[1024];

						String fileName = loaclfileName(Long.toString(pId));

						String path = instance.getFbImagesPath() + fileName;
						in = new BufferedInputStream(connection.getInputStream());

						out = new FileOutputStream(path);

						for (int count; (count = in.read(buffer, 0, buffer.length)) != -1;) {
							out.write(buffer, 0, count);
						}
						bOk = true;
					}

				}
				catch (Exception e) {
					bOk = false;
					// An opened output stream may have left a partial file, so that file is
					// deleted.
					if (out != null) {
						new File(instance.getFbImagesPath() + loaclfileName(Long.toString(pId))).delete();
					}
				}
				finally {
					if (in != null) {
						try { in.close(); } catch (IOException e) {}
					}
					if (out != null) {
						try { out.close(); } catch (IOException e) { }
					}					
				}
				return bOk;
			}


			// Runs on the UI thread, passing true only when the whole body was saved.
			protected void onPostExecute(Boolean bOk) { 
				synchronized (onFinish) {
					if (onFinish != null) onFinish.Notify(bOk);
				}
			}
		};
		task.execute(url);
	}

	
	 public Bitmap getFbBitmap(long pId) {

	        File file = getFbFile(pId); 
	        if (file == null ) return null;

	        FileInputStream is = null;
	        Bitmap bmp = null;
	        try {
	            is = new FileInputStream(file);
	            bmp = BitmapFactory.decodeStream(is);
	        
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            if (is != null) try {
	                is.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }

	        }

	        return bmp;
	    }
	 
    public File getFbFile(long pId) {
        // Id 0 counts as no picture; otherwise the file is returned only if it already exists.
        if (pId == 0) return null;

        String fb_user_id = Long.toString(pId);

        String fileName = loaclfileName(fb_user_id);

        File file = new File(fbCacheDir, fileName);
        if (file.exists()) return file;
        else return null;
    }

    public String getFbImagesPath() {
		return fbImagesPath;
	}    

}
