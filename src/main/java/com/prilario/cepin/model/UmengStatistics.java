package com.prilario.cepin.model;

/**
 * Holds constants only. The two register type codes 1 and 2 are separate ints used to tag the
 * register event.
 */
public class UmengStatistics {
	/* 友盟事件统计 type */

	/* 友盟注册统计 类型 */
	public static final String EVENT_REGISTER 			= "register_id";
	/* 第三方注册 */
	public static final int REGISTER_THIRD 		= 1;
	/* 自己注册账号 */
	public static final int REGISTER_OWN 		= 2;
}
