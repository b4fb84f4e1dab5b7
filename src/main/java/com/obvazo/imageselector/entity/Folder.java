/*
 * Holds one image folder's name, path, cover image and images, and counts two folders as equal
 * when their paths match, ignoring case.
 */
package com.obvazo.imageselector.entity;

import java.util.List;

public class Folder {
	
	public String name;//当前文件夹的名字
	public String path;//当前文件夹的路径
	public Image cover;//封面
	public List<Image> images;//当前文件夹下的所有图片

	@Override
	public boolean equals(Object o) {
		try {
			Folder otherFolder = (Folder) o;
			return (this.path.equalsIgnoreCase(otherFolder.path));
		} catch (ClassCastException e) {
			// An argument that is not a Folder lands here and is then compared by identity.
			e.printStackTrace();
		}
		return super.equals(o);
	}

	@Override
	public String toString() {
		return "Folder{" +
				"name='" + name + '\'' +
				", path='" + path + '\'' +
				", cover=" + cover +
				", images=" + images +
				'}';
	}
}
