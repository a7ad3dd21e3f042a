/*
 * Summary of one album: its name, image count and top image path.
 */
package com.peltara.literacy.entity.common

class GalleryAlbumBean {
    /**
     * 相册名称
     */
    var albumName = ""
    /**
     * 相册下图片数量
     */
    var imageCount = 0
    /**
     * 相册的顶部图片路径
     */
    var topImagePath = ""
}
