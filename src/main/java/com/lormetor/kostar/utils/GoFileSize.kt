/*
 * Formats a byte count as a short size string with two decimals. It picks gigabytes, megabytes or
 * kilobytes by whole-unit division, and falls back to plain bytes.
 */
package com.lormetor.kostar.utils

import java.math.BigDecimal
import java.math.RoundingMode

object GoFileSize {

    private const val GB: Long = 1024 * 1024 * 1024//定义GB的计算常量

    private const val MB: Long = 1024 * 1024//定义MB的计算常量

    private const val KB: Long = 1024//定义KB的计算常量

    /**
     * 转换大小
     */
    fun byte2Larger(bytes: Long): String {
        return when {
            // Integer division picks the first unit holding at least one whole step. The quotient
            // keeps the dividend's scale of 2, so 1536 bytes gives 1536.00 / 1024.00 = 1.50K. Zero
            // or negative input prints as bytes.
            bytes / GB >= 1 -> {
                "${BigDecimal.valueOf(bytes).setScale(2, BigDecimal.ROUND_HALF_UP).divide(BigDecimal.valueOf(GB).setScale(2, BigDecimal.ROUND_HALF_UP), RoundingMode.HALF_EVEN)}G"
            }
            bytes / MB >= 1 -> {
                "${BigDecimal.valueOf(bytes).setScale(2, BigDecimal.ROUND_HALF_UP).divide(BigDecimal.valueOf(MB).setScale(2, BigDecimal.ROUND_HALF_UP), RoundingMode.HALF_EVEN)}M"
            }
            bytes / KB >= 1 -> {
                "${BigDecimal.valueOf(bytes).setScale(2, BigDecimal.ROUND_HALF_UP).divide(BigDecimal.valueOf(KB).setScale(2, BigDecimal.ROUND_HALF_UP), RoundingMode.HALF_EVEN)}K"
            }
            else -> {
                "${bytes}B"
            }
        }
    }

}
