/*
 * Checks text against a length limit measured in Unicode code points.
 */
package helper

object TextInputUtils {

    /**
     * Whether the text has at most [maxLength] characters (code points, so an emoji or a
     * supplementary CJK character counts once). Null counts as empty.
     */
    @JvmStatic
    fun isLengthWithin(text: String?, maxLength: Int): Boolean {
        val value = text ?: return 0 <= maxLength
        // An emoji is 2 chars in a String but 1 code point, so it fits a maxLength of 1.
        return value.codePointCount(0, value.length) <= maxLength
    }
}
