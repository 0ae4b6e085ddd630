/*
 * Tells video, image and unknown creatives apart for a loaded ad.
 */
package com.zalnevan.elvolia.advertise.provider

/**
 * Creative type of a loaded ad.
 */
enum class AdResponseType {
    AD_TYPE_UNKNOWN,
    AD_TYPE_VIDEO,
    AD_TYPE_IMAGE
}
