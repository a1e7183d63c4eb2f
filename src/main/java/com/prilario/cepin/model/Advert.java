/*
 * Read-only holder for one advert. Every field starts as an empty string and has only a getter, so
 * nothing in this class changes a value after creation.
 */
package com.prilario.cepin.model;

/**
 * 广告（启动页、推荐页轮播）
 */
public class Advert {
	private String Title = "";
	private String ImgUrl = ""; // 图片地址
	private String LinkUrl = ""; // 外部链接
	private String AdvType = ""; // 0 外部链接，1 应用内页面
	private String AppPage = ""; // 应用内页面编号
	private String AppPageParam = ""; // 页面参数，key=value形式，多个用&拼接

	public String getTitle() {
		return Title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public String getAdvType() {
		return AdvType;
	}

	public String getAppPage() {
		return AppPage;
	}

	public String getAppPageParam() {
		return AppPageParam;
	}
}
