// Stand-in for PanoramaGL's PLCubicPanorama (not in Maven Central): keeps the image of each cube face.
package com.panoramagl;

import com.panoramagl.enumeration.PLCubeFaceOrientation;

import java.util.EnumMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class PLCubicPanorama {
	private final Map<PLCubeFaceOrientation, PLImage> faces = new EnumMap<PLCubeFaceOrientation, PLImage>(PLCubeFaceOrientation.class);

	/**
	 * Only stores it; PanoramaGL's makes it that face's texture.
	 */
	public void setImage(GL10 gl, PLImage image, PLCubeFaceOrientation face) {
		faces.put(face, image);
	}

	public PLImage getImage(PLCubeFaceOrientation face) {
		return faces.get(face);
	}
}
