package com.evvovio.appplatform.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {
	private URL url = null;
	SaveImageUtils fileUtils = new SaveImageUtils();
 
	/** 
	 * @return -1主要是下载文件失败 
	 * @return 0 下载文件 
	 * @return 1 文件已经存在 */  
	public int downfile(String urlStr, String path, String fileName) {
		// Stays 1 only when path + fileName already exists under the SD root.
		int state = 1;
		if (!fileUtils.isFileExist(path + fileName)) {
			try {
				InputStream input = getInputStream(urlStr);
				// A malformed URL gives no stream: nothing is written
				if (input == null || fileUtils.write2SDFromInput(path, fileName, input) == null) {
					return -1;
				}
			} catch (IOException e) {
				// The server answered an error status or could not be reached
				e.printStackTrace();
				return -1;
			}
			state = 0;
		}
 
		return state;
	}
 
	/** @return InputStream */
	public InputStream getInputStream(String urlStr) throws IOException {
		InputStream is = null;
		try {
			this.url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			// Asks the server to close the connection after this response.
			urlConn.setRequestProperty("Connection", "close");
			urlConn.connect();
			is = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			// A malformed URL yields null; other IOExceptions reach the caller.
			e.printStackTrace();
		}
		return is;
	}
}
