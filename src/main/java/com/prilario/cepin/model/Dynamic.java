/*
 * Holds one dynamic feed item: title, message, creation date, a count, a type, a position, an
 * image address and an optional in-memory Bitmap. Getters and setters store values unchanged,
 * except getLogo, which maps the literal text "null" to an empty string. The class is
 * Serializable, but the Bitmap is excluded from serialization.
 */
package com.prilario.cepin.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 动态的Model
 *
 */
public class Dynamic implements Serializable {

	private static final long serialVersionUID = -4969030997826004184L;
	/**
	 * Marked transient, so after deserialization bitmap is null and must be set again before use.
	 */
	private transient Bitmap bitmap = null;// 头像
	private String title = "";// 动态标题
	private String Message = "";// 动态内容
	private String CreateDate = "";// 动态时间
	private int Count = 0;

	private String uniqueSign = ""; // 唯一标示

	/**
	 * Items are deletable by default until setCanDel(false) is called.
	 */
	private boolean isCanDel = true; // 判断是否可以删除

	/**
	 * Type starts at Integer.MAX_VALUE rather than 0, so an item whose type was never set can be
	 * told apart from one with type 0.
	 */
	private int Type = Integer.MAX_VALUE; // 动态类型

	private int position = 0;

	private String Logo = "";// 图片地址
	private String userId = "";

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getCount() {
		return Count;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	/**
	 * Turns the literal string "null" into "": setLogo("null") makes getLogo() return "", while an
	 * actual null is returned as null.
	 */
	public String getLogo() {
		return "null".equals(Logo) ? "" : Logo;
	}

	public String getMessage() {
		return Message;
	}

	public int getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return Type;
	}

	public String getUniqueSign() {
		return uniqueSign;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isCanDel() {
		return isCanDel;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setCanDel(boolean isCanDel) {
		this.isCanDel = isCanDel;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setUniqueSign(String uniqueSign) {
		this.uniqueSign = uniqueSign;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// The text covers only title, position, message, uniqueSign, userId and isCanDel;
		// CreateDate, Count, Type, Logo and the bitmap are left out.
		StringBuilder sb = new StringBuilder();
		sb.append("标题:" + getTitle()).append(",\t");
		sb.append("位置:" + getPosition()).append(",\t");
		sb.append("内容:").append(getMessage()).append(",\t");
		sb.append("唯一标示:").append(getUniqueSign()).append("，\t");
		sb.append("用户ID:").append(getUserId()).append("，\t");
		sb.append("是否可以删除:").append(isCanDel()).append("，\t");

		return sb.toString();
	}

}
