package com.evvovio.appplatform.common.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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
    	// SDPath ends with "/", so names passed to createSDDir, createSDFile and isFileExist are
    	// relative to the storage root, e.g. "pics/" + "a.jpg" gives <root>/pics/a.jpg.
    	SDPath = Environment.getExternalStorageDirectory() + "/";
    }
    
    /**
     * Copies in 1 KB chunks until read returns -1. Both streams are closed only on success; on an
     * exception they stay open and the exception propagates.
     */
    public void copyFile(InputStream myInput, File target) throws Exception {
        OutputStream myOutput = new FileOutputStream(target);
        byte[] buffer = new byte[1024];
        int length = myInput.read(buffer);
        while (length != -1) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * 在SD卡上创建文件夹
     */
    public  File createSDDir(String dirName) {
        File dir = new File(SDPath + dirName);
        if (!dir.exists()) {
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
        // Returns false, with no error, if the file exists; the FileOutputStream opened afterwards
        // then overwrites it.
        file.createNewFile();
        return file;
    }

	public String getSDPath() {
		return SDPath;
	}
	
	public boolean isFileExist(String fileName){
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
        // Unlike the other methods, fileName here is a full path, not one relative to SDPath.
        File file = new File(fileName);
        if (!file.exists()) {
            Log.w("SaveImageUtils", "还没有往SD卡写入文件");
        } else {
            try {
                // 获取指定文件对应的输入流
                FileInputStream fis = new FileInputStream(fileName);
                byte [] buffer = new byte[8*1024];
                // A single read of at most 8 KB; an empty file gives -1, the String constructor
                // throws, and the swallowed exception leaves null.
                int decodeBytesNum = fis.read(buffer);
                res=new String(buffer,0,decodeBytesNum,"utf-8");
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * 将 assets 中的 file.txt 复制到SD卡上
     */
    public  void saveImageToSDCard(Context context, View layout) {
        // Copies asset file.txt to <root>/file.txt. Failures are shown as a Toast, which needs a
        // thread with a Looper, normally the main thread.
        try {
        	InputStream is=null;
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
        InputStream is = conn.getInputStream();
        // HttpURLConnection throws on error statuses rather than returning null. The connection is
        // disconnected only on the success path.
        if (is == null) {
            result = false;
        } else {
            copyFile(is, file);
            conn.disconnect();
            result = true;
        }
        return result;
    }
    
    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public  File write2SDFromInput(String path,String fileName,InputStream input){
        // Returns the File even if copying failed partway, and null only if creating it threw. The
        // input stream is never closed here.
        File file = null;
        OutputStream output = null;
        try{
        	// path is joined to fileName with no separator, so it must end with "/", e.g. "pics/"
        	// rather than "pics".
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
        	// The source is always the asset app_guide.json, whatever fileName is.
        	InputStream input = Utils.getFromAssetsInputStream("app_guide.json", context);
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
