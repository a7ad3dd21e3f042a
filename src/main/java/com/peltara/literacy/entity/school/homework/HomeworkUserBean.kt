/*
 * Holds one user's homework submission for display, combining author details, counters kept as
 * strings, integer flags and optional nested share data, content and evaluation. Nullable members
 * start as null, so callers must null-check them; level starts at 1 while the other integers start
 * at 0.
 */
package com.peltara.literacy.entity.school.homework

import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.umeng.entity.share.ShareDataBean
import java.io.Serializable

/**
 * @ClassName HomeWorkUserBean
 */
class HomeworkUserBean:Serializable {

    //等级title
    var level_title:String = ""

    //分享信息
    var shareInfo: ShareDataBean? = null

    //是否被点赞
    var has_praise:Int = 0

    //作品类型
    var type: String = ""

    //title
    var title: String = ""

    //结束时间
    var end_time: String = ""

    //最后更新时间
    var update_time: String = ""

    //创建时间
    var create_time: String = ""

    //评论数
    var comment_num: String = ""

    //点赞数
    var praise_num: String = ""

    //用户昵称
    var user_nick: String = ""

    //用户头像
    var user_avatar_url: String = ""

    //是否五星好评作品
    var is_star: Int = 0

    //作业作品id
    var id: Int = 0

    //作业评论等级
    var level:Int = 1

    //是否展示某个等级
    var show_level:Int = 0

    //作业记录内容
    var content: MutableList<HomeWorkContentBean>? = null

    /**
     * Stays null unless assigned; no default evaluation is created.
     */
    var evaluation : HomeworkEvaluationBean? = null

}
