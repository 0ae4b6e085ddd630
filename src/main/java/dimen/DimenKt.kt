package dimen

import com.dordenia.common.utils.DimensionUtils

/** This many dp in pixels. */
fun Int.dp(): Float = DimensionUtils.dpToPx(this)
