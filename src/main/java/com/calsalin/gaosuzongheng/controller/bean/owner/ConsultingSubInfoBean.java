/*
 * Data record for one entry of ConsultingSubBean.result, holding seventeen properties of mixed
 * types, each with a getter and setter and no logic of its own.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class ConsultingSubInfoBean {
	/**
	 * createTime and publishTime are long, while id, newsId and the counters are int; this class
	 * does not set the unit of either long value.
	 */
	private long createTime;
	private String description;
	/**
	 * id and newsId are separate ints, and neither is derived from the other.
	 */
	private int id;
	private String indexDetail;
	/**
	 * isAttention is an int rather than a boolean, so its accessors are getIsAttention and
	 * setIsAttention, and any int value is accepted.
	 */
	private int isAttention;
	private String mediaType;
	private int newsId;
	/**
	 * praiseNum, pv and replyCount are raw ints, and their setters have no lower bound or overflow
	 * check.
	 */
	private int praiseNum;
	private long publishTime;
	private int pv;
	private int replyCount;
	/**
	 * tags and thumbnailPics are single strings, not lists; nothing here splits them into several
	 * values.
	 */
	private String tags;
	private String thumbnailPics;
	private String title;
	private String url;
	private String userName;
	private String userPic;
	public long getCreateTime() {
		return createTime;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public String getIndexDetail() {
		return indexDetail;
	}
	public int getIsAttention() {
		return isAttention;
	}
	public String getMediaType() {
		return mediaType;
	}
	public int getNewsId() {
		return newsId;
	}
	public int getPraiseNum() {
		return praiseNum;
	}
	public long getPublishTime() {
		return publishTime;
	}
	public int getPv() {
		return pv;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public String getTags() {
		return tags;
	}
	public String getThumbnailPics() {
		return thumbnailPics;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPic() {
		return userPic;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIndexDetail(String indexDetail) {
		this.indexDetail = indexDetail;
	}
	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}
	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}
	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}
	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}
	public void setPv(int pv) {
		this.pv = pv;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public void setThumbnailPics(String thumbnailPics) {
		this.thumbnailPics = thumbnailPics;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

}
