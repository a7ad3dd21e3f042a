/*
 * Mutable record for one album folder, defaulting to an empty name and path and a count of zero.
 */
package com.example.platformcore.global.entity

/**
 * 相册文件夹*/
class GalleryAlbumBean {
    var albumName //相册名称
            = ""
    var imageCount //相册内图片数量
            = 0
    var topImagePath //相册顶部图片路径
            = ""
}
