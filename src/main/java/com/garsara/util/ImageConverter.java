/*
 * Converts images among byte arrays, InputStreams, Bitmaps and Drawables, and loads Bitmaps from a
 * content Uri, a file path or an HTTP URL. Drawables reach bytes or streams by being drawn onto an
 * RGB_565 Bitmap that is then PNG-encoded; bytes and streams go the other way through
 * BitmapFactory decoding and then a BitmapDrawable wrapper. Instance methods are reached through
 * one shared object from getInstance that holds no state, while the file, stream-reading and
 * download helpers are static. Several methods catch failures and return null instead of throwing.
 */
package com.garsara.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Io与Image类型转换。工具类
 */
public class ImageConverter {
	private final static String TAG = "IOFormat";
	/**
	 * Created when the class loads and never reassigned to null, so getInstance returns this same
	 * object on every call.
	 */
	private static ImageConverter instance = new ImageConverter();

	public static ImageConverter getInstance(){
		if(instance==null){
			instance = new ImageConverter();
			return instance;
		}
		return instance;
	}

	/**
	 * byte数组转InputStream
	 * @param data
	 * @return
	 */
	public InputStream bytesToInputStream(byte[] data){
		return new ByteArrayInputStream(data);
	}
	/**
	 * InputStream转byte数组
	 * @param input
	 * @return
	 */
	public byte[] readStreamToBytes(InputStream input){
		// Copies in 1024-byte chunks until read returns -1; if any read throws, the bytes gathered
		// so far are dropped and null is returned. The input is not closed here.
		int byteSize = 1024;
		byte[] data = new byte[byteSize];
		ByteArrayOutputStream out = new ByteArrayOutputStream();   
		try {
			int read;
			while((read = input.read(data, 0, byteSize)) != -1) {   
				out.write(data, 0, read);   
			}
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}   
	}
	/**
	 * 点图转字节流
	 * @param bitmap
	 */
	public InputStream bitmapToStream(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		// The whole bitmap is encoded into memory first, so the returned stream reads from a byte
		// copy rather than from the bitmap.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		ByteArrayInputStream stream = new ByteArrayInputStream(baos.toByteArray());
		return stream;
	}
	/**
	 * 点图转字节流
	 * @param bitmap
	 * @param quality 图片质量，最大100
	 * @return
	 */
	public InputStream bitmapToStreamWithQuality(Bitmap bitmap,int quality){
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
		ByteArrayInputStream stream = new ByteArrayInputStream(baos.toByteArray());
		return stream;
	}
	/**
	 * 将InputStream解码成Bitmap图片
	 * @param in InputStream
	 * @return Bitmap
	 */
	public Bitmap decodeBitmapStream(InputStream in){
		Bitmap bitmap = null;
		if(in != null){
			try {
				// decodeStream returns null for data it cannot decode; a thrown exception is
				// logged and also leaves the result null.
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.i(TAG, e.toString());
			} 
		}
		return bitmap;
	}
	/**
	 * 将Drawable转化为InputStream
	 * @param drawable
	 * @return Stream
	 */
	public InputStream drawableToStream(Drawable drawable){
		if(drawable == null){
			return null;
		}
		// The drawable is rasterized first, so the stream holds PNG bytes of an RGB_565 image.
		Bitmap bitmap = drawableToBitmap(drawable);
		return bitmapToStream(bitmap); 
	}
	/**
	 * 将InputStream转化成BitmapDrawable
	 * @param in InputStream
	 * @return BitmapDrawable
	 */
	public Drawable streamToDrawable(InputStream in){
		if(in != null){
			// A failed decode gives null, which bitmapToDrawable passes through as a null
			// Drawable.
			Bitmap bitmap = decodeBitmapStream(in);
			return bitmapToDrawable(bitmap); 
		}else{
			return null;
		}
	}
	/**
	 * 将Drawable转化为字节数组
	 * @param drawable
	 * @return
	 */
	public byte[] drawableToBytes(Drawable drawable) {
		if(drawable != null){
			Bitmap bitmap = drawableToBitmap(drawable);
			return bitmapToBytes(bitmap); 
		}else{
			return null;
		}
	}
	/**
	 * 将字节数组转化成Drawable
	 * @param data
	 * @return Drawable
	 */
	public Drawable bytesToDrawable(byte[] data){
		Bitmap bitmap = null;
		if(data != null){
			// An empty array skips decoding in decodeBytes, so it yields a null Drawable.
			bitmap = decodeBytes(data);
			return bitmapToDrawable(bitmap); 
		}else{
			return null;
		}
	}
	/**
	 * 将点图转化成字节数组
	 * @param bitmap
	 * @return byte[]
	 */
	public byte[] bitmapToBytes(Bitmap bitmap){
		ByteArrayOutputStream out = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
	/**
	 * 点图转字节数组
	 * @param bitmap
	 * @param quality 图片质量，最大100
	 * @return
	 */
	public byte[] bitmapToBytesWithQuality(Bitmap bitmap,int quality){
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
		return baos.toByteArray();
	}
	/**
	 * 将字节数组转化成Bitmap
	 * @param data byte[]
	 * @return Bitmap
	 */
	public Bitmap decodeBytes(byte[] data){
		Bitmap bitmap = null;
		// An empty array returns null without decoding; decodeByteArray also returns null for
		// bytes it cannot decode.
		if(data.length != 0){
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return bitmap;
	}
	/**
	 * 将Drawable转化为Bitmap
	 * @param drawable
	 * @return bitmap
	 */
	public Bitmap drawableToBitmap(Drawable drawable){
		// Both intrinsic sizes must be positive, because createBitmap throws for a width or height
		// of zero or less, such as the -1 reported by a drawable with no intrinsic size.
		int width = drawable.getIntrinsicWidth();// 取drawable的长宽
		int height = drawable.getIntrinsicHeight();   
		// 使用RGB_565颜色格式   
		Bitmap.Config config = Bitmap.Config.RGB_565;   
		// 建立对应bitmap   
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);   
		// RGB_565 has no alpha channel, so transparent parts of the drawable come out opaque in
		// the bitmap.
		Canvas canvas = new Canvas(bitmap);   
		// This sets the bounds on the caller's drawable object, so the new bounds stay in effect
		// after this method returns.
		drawable.setBounds(0, 0, width, height);     
		drawable.draw(canvas);
		return bitmap;
	}
	/**   
	 * 将Bitmap转化为Drawable  
	 * @param bitmap  
	 * @return BitmapDrawable  
	 */     
	public Drawable bitmapToDrawable(Bitmap bitmap){ 
        Drawable drawable = null;
		if(bitmap != null){
			drawable = new BitmapDrawable(bitmap); 
		}
		return drawable;   
	    }

		/**
		 * 将本地图片，Uri转Bitmap图片
		 * @param uri Uri
		 * @param context Context
		 * @return Bitmap
		 */
		public Bitmap loadBitmapFromUri(Context context,Uri uri){
		    InputStream in = null;   
		    Bitmap bitmap = null; 
		    try {
		    	Log.i(TAG, "uri.getPath() = " + uri.getPath());
			    in = context.getContentResolver().openInputStream(uri); 
				if(in != null){
		    		// If this decode fails, the fallback reopens the uri and reads the whole
		    		// stream. readStreamFully closes it, and the finally block closes it again.
		    		bitmap = BitmapFactory.decodeStream(in);
		    		if(bitmap != null){
		    			return bitmap;
		    		} else {
		    			try{
		    				// The failed decode has already consumed part of the first stream, so
		    				// it is closed and a fresh stream opened from the start.
		    				in.close();
		    				in = context.getContentResolver().openInputStream(uri);
		    				byte[] data = readStreamFully(in);
		    				// An empty read skips decoding and leaves bitmap null.
		    				if(data.length > 0){
		    					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		    				} 
		    			}catch(Exception e){
		    				Log.i(TAG, "第二种方法失败 " + e.toString());
		    			}   
		    			
		    			if(bitmap != null){  
		    			  return bitmap;  
		    			}
		    		}
				}
			} catch (FileNotFoundException e) {   
		        Log.i(TAG, "找不到文件 " + e.toString());
			} finally{
			    if(in != null){
			    	 try {   
				           in.close(); 
				       } catch (IOException e) {   
				           e.printStackTrace();   
				       } 
			    }
			}
			// Reached when the uri cannot be opened, opens to null, or both decode attempts give
			// null.
			return null;
			}
		
	/**
	 * 加载图片文件，获取Bitmap
	 * @param filename 文件完整路径
	 * @return Bitmap图片
	 */
	public static Bitmap decodeBitmapFile(String filename){
		Bitmap bitmap = null;
	     try {
				// decodeFile returns null for a missing or undecodable file, and any exception is
				// swallowed, so a null check is all a caller needs.
				bitmap = BitmapFactory.decodeFile(filename);	
			} catch (Exception e) {
			}
	     return bitmap;
	     }
		/**
		 * Reads to end of stream in 1024-byte chunks, then closes both streams, so the caller's
		 * stream cannot be read again; read errors propagate to the caller.
		 */
		public  static byte[] readStreamFully(InputStream inStream) throws Exception{   
		    ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
		    byte[] buffer = new byte[1024];   
		    int len = -1;   
		    while ((len = inStream.read(buffer)) != -1) {   
		        outStream.write(buffer, 0, len);   
		    }   
		    outStream.close();   
		    inStream.close();   
		    return outStream.toByteArray();   
		}
		public static Bitmap downloadBitmap(String url) {
	    	// A null or empty url returns null before any connection is opened.
	    	if(TextUtils.isEmpty(url)){
	    		return null;
	    	}
			try {
				URL aURL = new URL(url);
				URLConnection conn = aURL.openConnection();
				// The cast holds only for http and https urls; any other scheme throws here and,
				// like every failure in this block, returns null.
				HttpURLConnection httpConn = (HttpURLConnection) conn;
				// 6 * 1000 = 6000 ms applies to connecting and to each read, so a stalled read
				// fails. Android rejects this network call on the main thread.
				httpConn.setConnectTimeout(6 * 1000);
				httpConn.setReadTimeout(6 * 1000);
				httpConn.setDoInput(true);
				// With caching off, every call fetches the image from the network.
				httpConn.setUseCaches(false);
				// getInputStream throws for HTTP error statuses of 400 and above, which also ends
				// in a null return.
				InputStream is = httpConn.getInputStream();
				// A response body that cannot be decoded as an image returns null.
				Bitmap bm = BitmapFactory.decodeStream(is);
				is.close();
				httpConn.disconnect();
				return bm;
			} catch (Exception e) {
				return null;
			}
	}
}
