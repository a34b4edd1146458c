/*
 * A polling worker that drains MSGLoader's shared task queue, saves each file in one fixed folder
 * under its url's last segment, and reports to the task's listener on this thread. It stops on
 * setEndThread(true), or when it is interrupted while idle.
 */
package com.evvovio.appplatform.common.utils;

import java.io.File;

/**
 * The download thread of MSGLoader: takes the queued tasks from MSGLoader.waitingTasks one by one
 * and saves each file under <external storage>/voicemall/, until setEndThread(true).
 */
public class MSGDownLoadThread extends Thread {
	private static final String DIR = "voicemall/";
	private static final long IDLE_MS = 100;

	/** Told on the download thread how a task ended: file is null when it could not be saved. */
	public interface VoiceMallDLListener {
		void onDownloadFinished(String fileUrl, File file);
	}

	private volatile boolean endThread;

	public void setEndThread(boolean endThread) {
		this.endThread = endThread;
	}

	@Override
	public void run() {
		HttpDownloader downloader = new HttpDownloader();
		SaveImageUtils files = new SaveImageUtils();
		while (!endThread) {
			MSGLoader.MSGLoadTask task;
			// The queue object itself is locked, so polling does not race code that adds tasks
			// under the same lock.
			synchronized (MSGLoader.waitingTasks) {
				task = MSGLoader.waitingTasks.poll();
			}
			if (task == null) {
				try {
					Thread.sleep(IDLE_MS);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			String url = task.getFileUrl();
			// For example, a url ending in "/a/b.mp3" is saved as "b.mp3", and a url with no slash
			// is used whole.
			String name = url.substring(url.lastIndexOf('/') + 1);
			int state = downloader.downfile(url, DIR, name);
			File file = new File(files.getSDPath() + DIR + name);
			if (task.getListener() != null) {
				task.getListener().onDownloadFinished(url, state != -1 && file.exists() ? file : null);
			}
		}
	}
}
