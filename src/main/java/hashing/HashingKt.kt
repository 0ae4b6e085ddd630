package hashing

import com.bumptech.glide.util.Util

/** Mixes this hash the way Glide does for cache keys. */
fun Int.mixHash(): Int = Util.hashCode(this)
