/*
 * Maps a JSON object whose keys are numeric strings onto named dictionary lists, one per category,
 * using Gson's SerializedName so each number lands in a readable field. Every field is a nullable
 * list that stays null unless its key appears in the parsed input.
 */
package com.lormetor.kostar.ui.common

import com.google.gson.annotations.SerializedName

open class DictionaryModel {
    /**
     * Keys run 1, 4 to 21 and 23 to 25; a property named 2, 3, 22 or anything else has no field
     * here, and Gson drops it while parsing.
     */
    @SerializedName("1")
    var sex: List<Dictionary>? = null//性别

    @SerializedName("4")
    var resident: List<Dictionary>? = null//户籍

    @SerializedName("5")
    var teamIdentity: List<Dictionary>? = null//团员身份

    @SerializedName("6")
    var education: List<Dictionary>? = null//学历

    @SerializedName("7")
    var relationship: List<Dictionary>? = null//关系

    @SerializedName("8")
    var IDcard: List<Dictionary>? = null//证件类型

    @SerializedName("9")
    var subjectType: List<Dictionary>? = null//学科分类

    @SerializedName("10")
    var awardLevel: List<Dictionary>? = null//获奖等级

    @SerializedName("11")
    var author: List<Dictionary>? = null//自己作者的类型

    @SerializedName("12")
    var work: List<Dictionary>? = null//本人在论文中的工作

    @SerializedName("13")
    var teamPermission: List<Dictionary>? = null//团队权限

    @SerializedName("14")
    var member: List<Dictionary>? = null//人员范围

    @SerializedName("15")
    var result: List<Dictionary>? = null//成果级别

    @SerializedName("16")
    var project: List<Dictionary>? = null//项目级别

    @SerializedName("17")
    var join: List<Dictionary>? = null//参与方式

    @SerializedName("18")
    var publication: List<Dictionary>? = null//出版社

    @SerializedName("19")
    var collection: List<Dictionary>? = null//合集

    @SerializedName("20")
    var node: List<Dictionary>? = null//节点类型

    @SerializedName("21")
    var partition: List<Dictionary>? = null//分区

    @SerializedName("23")
    var impact: List<Dictionary>? = null//影响因子

    @SerializedName("24")
    var periodical: List<Dictionary>? = null//刊物

    @SerializedName("25")
    var partitionSize: List<Dictionary>? = null//大类分区
}
