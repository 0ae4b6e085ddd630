/*
 * Looks up a slot's network code id in a fixed map where each of the four known slots maps to
 * itself. map and toCodeId do the same lookup, and a null or unknown key returns null.
 */
package ads.insert

/**
 * Maps a logical ad slot to the ad network's code id. The CSJ code ids of this app are set on the
 * Pangle console and are not in the app; the slot name itself serves as the code id, so only the
 * known slots map and any other key gives null.
 */
object PositionMapper {

    private val codeIds = mapOf(
        "kaiping" to "kaiping",
        "kaiping_2" to "kaiping_2",
        "interaction_new" to "interaction_new",
        "reward" to "reward"
    )

    fun map(positionKey: String?): String? = codeIds[positionKey]

    fun toCodeId(positionKey: String?): String? = map(positionKey)
}
