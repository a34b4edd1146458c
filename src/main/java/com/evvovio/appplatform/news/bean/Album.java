/*
 * Groups the photos of one album with its title, cover and display fields. Before returning,
 * getAlbumImgs sorts the stored list in place by sortNum. Every read therefore reorders the very
 * list passed to setAlbumImgs, and any caller still holding that list sees the new order.
 */
package com.evvovio.appplatform.news.bean;

import com.evvovio.appplatform.common.bean.Photo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Album {
	
	private String albumId;
	private String title;
	private String litpic;
    private String animType;
    private String desc;
    private String goodsId;
    
	private List<Photo> albumImgs;
	
	public String getAlbumId() {
		return albumId;
	}
	public List<Photo> getAlbumImgs() {
		// Needs a non-null, modifiable list, because Collections.sort throws on null or on a list
		// that rejects changes.
		Collections.sort(albumImgs, new Comparator<Photo>() {
			public int compare(Photo p1, Photo p2) {
				// Gives ascending order. A sortNum of 3 against 1 returns 1, so 3 goes after 1.
				// Equal values return 0 and, since the sort is stable, keep their prior order.
				return p1.getSortNum() > p2.getSortNum()?
				        1 : (p1.getSortNum() == p2.getSortNum()?
				        	0 : -1);
	        }
		});
		return albumImgs;
	}
	public String getAnimType() {
		return animType;
	}
	public String getDesc() {
		return desc;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getLitpic() {
		return litpic;
	}
	public String getTitle() {
		return title;
	}
	
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	public void setAlbumImgs(List<Photo> albumImgs) {
		this.albumImgs = albumImgs;
	}
	public void setAnimType(String animType) {
		this.animType = animType;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
