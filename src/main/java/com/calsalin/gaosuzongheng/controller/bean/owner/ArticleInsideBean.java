/*
 * Data record for one article in ArticleOutsideBean.list: twelve properties, with tag a list of
 * strings and the other eleven plain strings, each with a simple getter and setter.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class ArticleInsideBean {
	private String category;
	/**
	 * Fields and accessors keep underscores (getAuthor_name, setAuthor_name), so the property
	 * names follow that snake_case form; renaming them to camelCase would change the keys a JSON
	 * mapper looks for.
	 */
	private String author_name;
	/**
	 * The five thumbnail fields (thumbnail_pic and its _h, _m, _s and _w variants) are separate
	 * strings; nothing here picks among them or fills one from another.
	 */
	private String thumbnail_pic_m;
	private String thumbnail_pic_w;
	private String pk;
	private String thumbnail_pic_s;
	private String title;
	private String thumbnail_pic;
	private List<String> tag;
	/**
	 * date is stored as text; nothing here parses it or checks its format.
	 */
	private String date;
	private String thumbnail_pic_h;
	private String url;
	public String getAuthor_name() {
		return author_name;
	}
	public String getCategory() {
		return category;
	}
	public String getDate() {
		return date;
	}
	public String getPk() {
		return pk;
	}
	public List<String> getTag() {
		return tag;
	}
	public String getThumbnail_pic() {
		return thumbnail_pic;
	}
	public String getThumbnail_pic_h() {
		return thumbnail_pic_h;
	}
	public String getThumbnail_pic_m() {
		return thumbnail_pic_m;
	}
	public String getThumbnail_pic_s() {
		return thumbnail_pic_s;
	}
	public String getThumbnail_pic_w() {
		return thumbnail_pic_w;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	public void setTag(List<String> tag) {
		this.tag = tag;
	}
	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}
	public void setThumbnail_pic_h(String thumbnail_pic_h) {
		this.thumbnail_pic_h = thumbnail_pic_h;
	}
	public void setThumbnail_pic_m(String thumbnail_pic_m) {
		this.thumbnail_pic_m = thumbnail_pic_m;
	}
	public void setThumbnail_pic_s(String thumbnail_pic_s) {
		this.thumbnail_pic_s = thumbnail_pic_s;
	}
	public void setThumbnail_pic_w(String thumbnail_pic_w) {
		this.thumbnail_pic_w = thumbnail_pic_w;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
