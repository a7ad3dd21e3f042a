/*
 * Holds a resource's access flag and its category and resource titles.
 */
package com.peltara.literacy.entity

/**
 * 分类信息
 */
class ResourceRelatedInfoBean{
    var has_access= 0 //是否已经购买资源，0否。1是
    var cat_title_path = ""
    var cat_title = ""
    var res_title = ""
}
