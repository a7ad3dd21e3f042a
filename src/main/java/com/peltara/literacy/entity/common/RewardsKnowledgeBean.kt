package com.peltara.literacy.entity.common

import java.io.Serializable

/**
 * @description: 赞赏知识传递数据类
 */
class RewardsKnowledgeBean : Serializable {

	/**
	 * true:在进度条上点击跳至该时刻   false:默认播放
	 */
	var isOnTheProgressBar = false

	/**
	 * true:需要展示宝箱引导弹窗
	 */
	var needShowTreasure = false
}
