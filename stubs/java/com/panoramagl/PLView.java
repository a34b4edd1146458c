// Stand-in for PanoramaGL's PLView (an OpenGL panorama renderer, not in Maven Central): an Activity
// that keeps the panorama it is given and renders nothing. Setting a panorama calls
// onGLContextCreated on the UI thread, as the real view does once its GL surface exists.
// getPanorama() shows what would be drawn.
package com.panoramagl;

import android.app.Activity;

import javax.microedition.khronos.opengles.GL10;

public class PLView extends Activity {
	private final PLCamera camera = new PLCamera();
	private PLCubicPanorama panorama;

	public Activity getActivity() {
		return this;
	}

	/** No GL context here: null. */
	public GL10 getCurrentGL() {
		return null;
	}

	/**
	 * Empty, like reset; PanoramaGL's blocks user control and resets the view.
	 */
	public void setBlocked(boolean blocked) {
	}

	public void reset() {
	}

	public PLCamera getCamera() {
		return camera;
	}

	public PLCubicPanorama getPanorama() {
		return panorama;
	}

	public void setPanorama(PLCubicPanorama panorama) {
		this.panorama = panorama;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onGLContextCreated(null);
			}
		});
	}

	protected void onGLContextCreated(GL10 gl) {
	}
}
