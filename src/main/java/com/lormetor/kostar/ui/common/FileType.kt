/*
 * Lower-case file extension constants without a leading dot, grouped as documents (office formats,
 * pdf, txt and zip), images, and audio and video. Comparing them against a file name therefore
 * needs the part after the last dot, lowered to match.
 */
package com.lormetor.kostar.ui.common

object FileType {
    /**
     * 文档
     */
    const val DOCX = "docx"
    const val DOCM = "docm"
    const val DOTX = "dotx"
    const val DOTM = "dotm"
    const val DOC = "doc"
    const val DOT = "dot"
    const val WPT = "wpt"
    const val WPS = "wps"
    const val PPT = "ppt"
    const val POT = "pot"
    const val PPS = "pps"
    const val PPSX = "ppsx"
    const val PPSM = "ppsm"
    const val PPTM = "pptm"
    const val XLT = "xlt"
    const val POTM = "potm"
    const val POTX = "potx"
    const val PPTX = "pptx"
    const val XLS = "xls"
    const val XLSM = "xlsm"
    const val XLSX = "xlsx"
    const val XLTM = "xltm"
    const val XLTX = "xltx"
    const val DPS = "dps"
    const val DPT = "dpt"
    const val ET = "et"
    const val ETT = "ett"
    const val PDF = "pdf"
    const val TXT = "txt"
    const val ZIP = "zip"

    /**
     * 图片
     */
    const val JPG = "jpg"
    const val JPEG = "jpeg"
    const val GIF = "gif"
    const val PNG = "png"


    /**
     * 音频/视频
     */
    const val MP4 = "mp4"
    const val MP3 = "mp3"

}
