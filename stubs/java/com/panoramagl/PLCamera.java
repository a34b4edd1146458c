// Stand-in for PanoramaGL's PLCamera (not in Maven Central): nothing turns here.
package com.panoramagl;

public class PLCamera {
	/**
	 * Ignored; PanoramaGL's sets how fast the view turns.
	 */
	public void setRotateSensitivity(float sensitivity) {
	}
}
