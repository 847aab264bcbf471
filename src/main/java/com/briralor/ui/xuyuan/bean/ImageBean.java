/*
 * One picker grid entry; a null path marks the camera cell.
 */
package com.briralor.ui.xuyuan.bean;

/**
 * 本地图片，path 为所在目录下的文件名
 */
public class ImageBean {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
