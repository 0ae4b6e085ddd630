/*
 * Serializable event telling listeners that data of a given type changed, with an operator code
 * that defaults to OPERATOR_DEFAULT and an optional effect id.
 */
package com.zalnevan.elvolia.usual.rxevent

import java.io.Serializable

/**
 * @description 数据状态改变
 */
class DataChangedEvent(
    val type: Int,

    // 操作类型
    val operator: Int = OPERATOR_DEFAULT,

    // 特效
    val effectId: String? = null
) : Serializable {
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_DEFAULT = 2

        const val OPERATOR_DEFAULT = 1
        const val OPERATOR_ADD = 1
    }
}
