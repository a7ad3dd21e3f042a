/*
 * Describes a SKU with cover and title, string-keyed maps of related resources per kind, optional
 * extra info and an authorisation flag.
 */
package com.peltara.literacy.entity

import java.io.Serializable

class SkuBean : Serializable {
    var id= 0
    var cover= ""
    var title= ""
    var course: HashMap<String, SkuResourceBean> = hashMapOf()
    var knowlege: HashMap<String, SkuResourceBean> = hashMapOf()
    var album: HashMap<String, SkuResourceBean> = hashMapOf()
    var big_album: HashMap<String, SkuResourceBean> = hashMapOf()
    var extraInfo: ExtraInfoBean?=null
    var authed= false
}
