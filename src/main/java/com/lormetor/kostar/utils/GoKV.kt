/*
 * Wraps the default MMKV instance as a typed key-value store. Each put encodes one value under a
 * key and returns MMKV's boolean result, and each get decodes with a caller-supplied default.
 * Every call fetches MMKV.defaultMMKV() afresh, so MMKV must be initialised before any method here
 * runs. The key helpers build on one another: removeOthers asks otherKeys for every key but one
 * and hands them to removeSome.
 */
package com.lormetor.kostar.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object GoKV {

    /**
     * 保存boolean类型
     */
    fun putBoolean(key: String, value: Boolean): Boolean {
        // The returned flag is MMKV's own report of whether the encode succeeded.
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取boolean类型
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue)
    }

    /**
     * 保存int类型
     */
    fun putInt(key: String, value: Int): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取int类型
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue)
    }

    /**
     * 保存Long类型
     */
    fun putLong(key: String, value: Long): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取Long类型
     */
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return MMKV.defaultMMKV().decodeLong(key, defaultValue)
    }

    /**
     * 保存Double类型
     */
    fun putDouble(key: String, value: Double): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取Double类型
     */
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return MMKV.defaultMMKV().decodeDouble(key, defaultValue)
    }

    /**
     * 保存Float类型
     */
    fun putFloat(key: String, value: Float): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取Float类型
     */
    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return MMKV.defaultMMKV().decodeFloat(key, defaultValue)
    }

    /**
     * 保存String类型
     */
    fun putString(key: String, value: String): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取String类型
     */
    fun getString(key: String, defaultValue: String = ""): String {
        return MMKV.defaultMMKV().decodeString(key, defaultValue)
    }

    /**
     * 保存Set类型
     */
    fun putSet(key: String, value: Set<String>): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取Set类型
     */
    fun getSet(key: String, defaultValue: Set<String>? = null): Set<String>? {
        // With the default left as null, a missing key yields null rather than an empty set.
        return MMKV.defaultMMKV().decodeStringSet(key, defaultValue)
    }

    /**
     * 保存ByteArray类型
     */
    fun putByte(key: String, value: ByteArray): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取ByteArray类型
     */
    fun getByte(key: String): ByteArray? {
        // No default is taken here, so an absent key comes back as null.
        return MMKV.defaultMMKV().decodeBytes(key)
    }

    /**
     * 保存Parcelable类型
     */
    fun putParcelable(key: String, value: Parcelable): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 获取Parcelable类型
     */
    fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>,
        defaultValue: T? = null
    ): T {
        // The class argument tells MMKV which Parcelable type to rebuild from the stored bytes.
        return MMKV.defaultMMKV().decodeParcelable(key, tClass, defaultValue)
    }

    /**
     * 获取全部key
     */
    fun allKeys(): Array<String> {
        // Lists the keys currently held by the default instance.
        return MMKV.defaultMMKV().allKeys()
    }

    /**
     * 获取其他key
     */
    fun otherKeys(key: String): Array<String> {
        // When key is not stored, nothing needs filtering and the full key list is returned as is.
        if (MMKV.defaultMMKV().contains(key)) {
            val otherKeys = ArrayList<String>()
            // allKeys() is read again on each step, so every pass queries the store. With keys a,
            // b, c and key b, the result is a, c.
            for (i in 0 until allKeys().size) {
                if (key != allKeys()[i]) {
                    otherKeys.add(allKeys()[i])
                }
            }
            return otherKeys.toTypedArray()
        }
        return allKeys()
    }

    /**
     * 移除key
     */
    fun remove(key: String) {
        // Removing a key that is absent leaves the store as it was.
        MMKV.defaultMMKV().removeValueForKey(key)
    }

    /**
     * 移除多个key
     */
    fun removeSome(vararg strings: String) {
        // The vararg arrives as an Array<String> and is passed straight to MMKV as the key list.
        MMKV.defaultMMKV().removeValuesForKeys(strings)
    }

    /**
     * 移除除key以外的所有key
     */
    fun removeOthers(key: String) {
        // The spread operator turns otherKeys' array back into varargs. If key is absent, every
        // stored key is removed.
        removeSome(*(otherKeys(key)))
    }

    /**
     * 移除全部key
     */
    fun removeAll() {
        // Clears all keys of the default instance in one call.
        MMKV.defaultMMKV().clearAll()
    }

}
