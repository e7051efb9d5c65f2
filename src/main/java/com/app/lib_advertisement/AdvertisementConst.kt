/*
 * Holds the Pangle ad code IDs used by this module: one for the guide splash, three for feed
 * inserts, three for list items, plus the app ID setting.
 */
package com.app.lib_advertisement

object AdvertisementConst {
	/**
	 * 引导页广告Code
	 */
	const val AD_GUIDE_CODE = "887748554"

	/**
	 * 信息流广告Code
	 */
	const val AD_INSERT_CODE = "948612183"

	/**
	 * 信息流广告Code2
	 */
	const val AD_INSERT_CODE_2 = "948799211"

	/**
	 * 信息流广告Code3
	 */
	const val AD_INSERT_CODE_3 = "953396514"

	/**
	 * 列表架子广告1
	 */
	const val AD_ITEM_CODE1 = "948398841"

	/**
	 * 列表架子广告2
	 */
	const val AD_ITEM_CODE2 = "948430305"

	/**
	 * 列表架子广告3
	 */
	const val AD_ITEM_CODE3 = "948709825"

	/**
	 * 穿山甲平台配置的项目APPID
	 */
	const val AD_APPID = "YOUR_PANGLE_APP_ID"
}
