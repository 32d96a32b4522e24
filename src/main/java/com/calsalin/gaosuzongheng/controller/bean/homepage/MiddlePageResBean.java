/*
 * Response bean for a middle-page entry: six top-level strings plus a nested MiddlePageSubBean in
 * data, each read and written only through its own getter and setter.
 */
package com.calsalin.gaosuzongheng.controller.bean.homepage;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.MiddlePageSubBean;

/**
 * 中间图片应答
 *
 */
public class MiddlePageResBean extends BaseResBean {
	/**
	 * All fields start null; nothing here checks or defaults them, so callers
	 * handle missing values.
	 */
	private String hotImage;
	private String iconImage;
	private String info;
	private String next;
	private String title;
	private String url;
	/**
	 * data is typed with MiddlePageSubBean from the owner package rather than the homepage
	 * package, so moving either class means updating this import.
	 */
	private MiddlePageSubBean data;

	/**
	 * Returns the stored object itself, so a caller that changes it also changes this bean's
	 * state.
	 */
	public MiddlePageSubBean getData() {
		return data;
	}

	public String getHotImage() {
		return hotImage;
	}

	public String getIconImage() {
		return iconImage;
	}

	public String getInfo() {
		return info;
	}

	public String getNext() {
		return next;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setData(MiddlePageSubBean data) {
		this.data = data;
	}

	public void setHotImage(String hotImage) {
		this.hotImage = hotImage;
	}

	public void setIconImage(String iconImage) {
		this.iconImage = iconImage;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
