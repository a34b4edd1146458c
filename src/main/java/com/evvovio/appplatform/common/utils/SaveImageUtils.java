/*
 * File helpers rooted at the external storage directory: most methods take names relative to
 * SDPath, captured once in the constructor with a trailing slash. write2SDFromInput calls
 * createSDDir then createSDFile before streaming, and copyFile backs saveUrlFile, which downloads
 * a URL into a file. readFromSDCard takes an absolute path instead, and the two asset helpers copy
 * bundled files out to storage. Failures are mostly logged or shown rather than thrown, except in
 * copyFile, createSDFile and saveUrlFile.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveImageUtils {
    
    /** SD卡的路径 */
    private  String SDPath;
    
    public  SaveImageUtils() {
    	// Names are joined by plain string concatenation, so callers pass names like "dir/a.png"
    	// without a leading slash.
    	SDPath = Environment.getExternalStorageDirectory() + "/";
    }
    
    /**
     * Copies in 1 KB chunks until read returns -1. Both streams are closed, and an exception
     * propagates.
     */
    public void copyFile(InputStream myInput, File target) throws Exception {
        OutputStream myOutput = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            while (length != -1) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * 在SD卡上创建文件夹
     */
    public  File createSDDir(String dirName) {
        File dir = new File(SDPath + dirName);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders; the directory object is returned whether
            // or not it was made.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在SD卡上创建文件
     * 
     * @throws IOException
     */
    public File createSDFile(String fileName) throws IOException {
        File file = new File(SDPath + fileName);
        // createNewFile leaves an existing file in place and returns false, and throws IOException
        // if the parent folder is missing.
        file.createNewFile();
        return file;
    }

	public String getSDPath() {
		return SDPath;
	}
	
	public boolean isFileExist(String fileName){
        // The name is taken relative to SDPath, so "a/b.png" checks <root>/a/b.png.
        File file = new File(SDPath + fileName);
        if(file.exists()){
        	return true;
        }
		return false;
	}

    /**
     * 读取SD卡中文本文件
     */
    public  String readFromSDCard(Context context, String fileName) {
        String res = null;
        // Unlike the other helpers this path is used as given, not joined to SDPath. Returns null
        // when the file is absent or any read error occurs, since the exception is swallowed;
        // otherwise the bytes are decoded as UTF-8.
        File file = new File(fileName);
        if (!file.exists()) {
            Log.w("SaveImageUtils", "还没有往SD卡写入文件");
        } else {
            try {
                // 获取指定文件对应的输入流
                FileInputStream fis = new FileInputStream(fileName);
                try {
                    // Reads 8 KB at a time to the end of the file.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte [] buffer = new byte[8*1024];
                    int decodeBytesNum;
                    while ((decodeBytesNum = fis.read(buffer)) != -1) {
                        bytes.write(buffer, 0, decodeBytesNum);
                    }
                    res=bytes.toString("utf-8");
                } finally {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * 将 assets 中的 file.txt 复制到SD卡上
     */
    public  void saveImageToSDCard(Context context, View layout) {
        try {
        	InputStream is=null;
            // Copies the bundled asset file.txt to file.txt at the storage root in 8 KB chunks;
            // any failure is shown to the user as a long toast with the exception message.
            FileOutputStream out=new FileOutputStream(Environment.getExternalStorageDirectory()+"/file.txt");
            is=context.getResources().getAssets().open("file.txt");

            byte[] buffer=new byte[8*1024];  
            int c=0;  
            while((c=is.read(buffer))>=0){    
                out.write(buffer, 0, c);  
            }
            if(out!=null){  
                out.close();  
            }  
            if(is!=null){  
                is.close();  
            }
            Log.i("SaveImageUtils", "已成功将文件写到SD卡上");
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 保存网络图片
     */
    public boolean saveUrlFile(String url, File file) throws Exception {
        boolean result = false;
        URL mURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
        conn.getContentLength();
        try {
            InputStream is = conn.getInputStream();
            // HttpURLConnection throws on error statuses rather than returning null. The
            // connection is disconnected on every path.
            if (is == null) {
                result = false;
            } else {
                // copyFile closes the stream, so it is not closed again here; result is true only
                // once the whole body was written.
                copyFile(is, file);
                result = true;
            }
        } finally {
            conn.disconnect();
        }
        return result;
    }
    
    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public  File write2SDFromInput(String path,String fileName,InputStream input){
        // Returns null, and deletes what was written, if creating or copying failed. The input
        // stream is never closed here.
        File file = null;
        OutputStream output = null;
        try{
        	// The folder must exist before createSDFile, whose createNewFile fails without it;
        	// path needs a trailing separator, e.g. path "img/" and fileName "a.png" give
        	// <root>/img/a.png.
        	createSDDir(path);
            file = createSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte buffer [] = new byte[4*1024];
            int read;
            while((read = input.read(buffer,0,buffer.length)) != -1){
                output.write(buffer,0,read);
            }
            if(output!=null){
            	output.flush();
            }
        }
        catch(Exception e){
            e.printStackTrace();
            if (file != null) {
                file.delete();
                file = null;
            }
        }
        finally{
            try{
            	if(output!=null){
            		 output.close();
            	}
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        return file;
    }
    
    public  void writeSDFromInput(Context context,String path,String fileName){
        File file = null;
        OutputStream output = null;
        try{
        	// Copies the bundled app_guide.json to SDPath + path + fileName by the same
        	// create-folder, create-file, stream sequence as write2SDFromInput; errors are only
        	// printed.
        	InputStream input = Utils.getFromAssetsInputStream("app_guide.json", context);
        	createSDDir(path);
            file = createSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte buffer [] = new byte[4*1024];
            int read;
            while((read = input.read(buffer,0,buffer.length)) != -1){
                output.write(buffer,0,read);
            }
            input.close();
            if(output!=null){
            	output.flush();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            try{
            	if(output!=null){
            		 output.close();
            	}
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
