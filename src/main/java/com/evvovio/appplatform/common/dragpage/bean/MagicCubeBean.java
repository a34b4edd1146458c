/*
 * Serializable holder of an int coordinate array and a sort number. The setter and getter pass the
 * array reference through, so a change made through either side is seen by the other.
 */
package com.evvovio.appplatform.common.dragpage.bean;

import java.io.Serializable;

public class MagicCubeBean implements Serializable {
	
	private int[] coordinate;
	
	private int sortnum;

	public int[] getCoordinate() {
		return coordinate;
	}

	public int getSortnum() {
		return sortnum;
	}

	public void setCoordinate(int[] coordinate) {
		this.coordinate = coordinate;
	}

	public void setSortnum(int sortnum) {
		this.sortnum = sortnum;
	}
}
