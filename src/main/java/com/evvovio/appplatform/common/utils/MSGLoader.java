/*
 * Keeps one process-wide loader that owns a single MSGDownLoadThread and a static queue of
 * download tasks, each a file URL with its listener. initLoader must run before loadMSG, which
 * otherwise throws ThreadUninitializedException; a second initLoader without stopLoader throws
 * ThreadRepeatedException. stopLoader signals the thread to end and clears the field, after which
 * initLoader may start a new one.
 */
package com.evvovio.appplatform.common.utils;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;

import java.util.LinkedList;

public class MSGLoader {

	private static MSGLoader instance;

	private MSGDownLoadThread thread;

	/**
	 * Public and static, so it is shared by every instance; loadMSG only appends here, and nothing
	 * in this class removes entries or clears the queue on stop.
	 */
	public static LinkedList<MSGLoadTask> waitingTasks = new LinkedList<MSGLoadTask>();

	public class MSGLoadTask {
		private String fileUrl;

		private MSGDownLoadThread.VoiceMallDLListener listener;

		public MSGLoadTask(String fileUrl, MSGDownLoadThread.VoiceMallDLListener listener) {
			super();
			this.fileUrl = fileUrl;
			this.listener = listener;
		}

		public String getFileUrl() {
			return fileUrl;
		}

		public MSGDownLoadThread.VoiceMallDLListener getListener() {
			return listener;
		}

		public void setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
		}

		public void setListener(MSGDownLoadThread.VoiceMallDLListener listener) {
			this.listener = listener;
		}

	}

	private MSGLoader() {
	}

	public static MSGLoader getInstance() {

		if (instance == null) {
			instance = new MSGLoader();
		}

		return instance;
	}

	public void initLoader() throws ThreadRepeatedException {
		if (thread != null) {
			throw new ThreadRepeatedException(BaseApplication.getInstance()
					.getmContext().getString(
							R.string.dowanload_re_init));
		}
		thread = new MSGDownLoadThread();

		thread.start();
	}

	public void loadMSG(String fileUrl, MSGDownLoadThread.VoiceMallDLListener listener)
			throws ThreadUninitializedException {

		// 若压根就没初始化线程
		if (thread == null) {
			throw new ThreadUninitializedException(BaseApplication.getInstance()
					.getmContext().getString(R.string.dowanload_init_null));
		}

		// MSGLoadTask is an inner, non-static class, so it is created through this loader
		// instance.
		MSGLoadTask task = new MSGLoadTask(fileUrl, listener);

		waitingTasks.add(task);

	}

	public void stopLoader() {

		if (thread != null) {
			thread.setEndThread(true);
			thread = null;
		}

	}

	public class ThreadUninitializedException extends Exception {
		private static final long serialVersionUID = 1L;

		public ThreadUninitializedException(String detailMessage) {
			super(detailMessage);
		}
	}

	public class ThreadRepeatedException extends Exception {
		private static final long serialVersionUID = 1L;

		public ThreadRepeatedException(String detailMessage) {
			super(detailMessage);
		}
	}

}
