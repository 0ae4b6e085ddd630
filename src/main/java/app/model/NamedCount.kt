package app.model

/**
 * 带名称和数量的通用数据结构
 * @param name 名称
 * @param count 数量
 */
open class NamedCount(var name: String, var count: Int) {
    /**
     * 获取标签，默认返回名称
     * @return 标签文本
     */
    open fun getLabel(): String? = name
}
