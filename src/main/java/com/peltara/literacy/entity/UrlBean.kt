/*
 * Holds the address the server returns for an uploaded file.
 */
package com.peltara.literacy.entity

import java.io.Serializable

/**
 * The address of an uploaded file (api/mobile/tool/fileUpload).
 */
class UrlBean : Serializable {
    var url: String = ""
}
