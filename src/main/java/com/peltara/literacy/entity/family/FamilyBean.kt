/*
 * Serializable family page payload holding an optional floating popup plus banner and tab lists.
 */
package com.peltara.literacy.entity.family

import com.peltara.literacy.entity.home.PopupBean
import java.io.Serializable

class FamilyBean : Serializable {


    var floatingWindow: PopupBean? = null

    var banners: List<FamilyBannerBean> = emptyList()
    var tabs: List<FamilyTabBean> = emptyList()
}
