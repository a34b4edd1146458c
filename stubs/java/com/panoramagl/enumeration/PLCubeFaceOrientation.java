// Stand-in for PanoramaGL's PLCubeFaceOrientation (not in Maven Central): the six cube faces.
package com.panoramagl.enumeration;

public enum PLCubeFaceOrientation {
	PLCubeFaceOrientationFront,
	PLCubeFaceOrientationBack,
	PLCubeFaceOrientationLeft,
	PLCubeFaceOrientationRight,
	PLCubeFaceOrientationUp,
	PLCubeFaceOrientationDown
}
