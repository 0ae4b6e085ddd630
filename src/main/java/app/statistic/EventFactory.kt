/*
 * Builds JBStatisticEvent objects for the app's statistics events, each with a fresh id from
 * generateId. Most builders stamp the current time, while customEventAt and activeEvent take the
 * time from the caller. Parameter strings come from StatParamBuilder, which has separate builders
 * for plain params, order params, paid params and agreement params. The integer passed second
 * differs between builders. The event names are the constants declared at the top.
 */
package app.statistic

import app.statistic.utils.StatParamBuilder
import com.zalnevan.statistic.event.JBStatisticEvent
import kotlin.random.Random

object EventFactory {

    const val EVENT_CREATE_ORDER = "create_order"
    const val EVENT_PAID = "paid"
    const val EVENT_REGISTER = "register"
    const val EVENT_CREATE_AGREE = "create_agree"
    const val EVENT_SIGN_AGREE = "sign_agree"
    const val EVENT_SHUTDOWN = "shutdown"
    const val EVENT_ACTIVE = "active"

    /**
     * A millisecond timestamp followed by a four-digit, zero-padded random number; for example,
     * time 1234 and random 56 give "12340056".
     */
    const val ID_FORMAT = "%d%04d"

    /**
     * Seeded once with the current time, when the object is first initialised.
     */
    val random = Random(System.currentTimeMillis())

    fun generateId(): String {
        val timestamp = System.currentTimeMillis()
        // Values range from 0 to 9999, so the suffix always fits in four digits; two ids made in
        // the same millisecond differ only here.
        val rand = random.nextInt(10000)
        return String.format(ID_FORMAT, timestamp, rand)
    }

    fun customEvent(eventName: String): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        // Carries no parameter string, unlike customEventAt.
        return JBStatisticEvent(id, 2, time, eventName)
    }

    fun customEventAt(eventName: String, time: Long, params: Map<String, String?>?): JBStatisticEvent {
        val id = generateId()
        val paramstr = StatParamBuilder.buildParams(params)
        return JBStatisticEvent(id, 1, time, eventName, paramstr)
    }

    fun registerEvent(params: Map<String, String?>?): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        val paramstr = StatParamBuilder.buildParams(params)
        return JBStatisticEvent(id, 1, time, EVENT_REGISTER, paramstr)
    }

    fun shutdownEvent(): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        return JBStatisticEvent(id, -1, time, EVENT_SHUTDOWN)
    }

    fun activeEvent(time: Long): JBStatisticEvent {
        val id = generateId()
        return JBStatisticEvent(id, 0, time, EVENT_ACTIVE)
    }

    fun createOrderEvent(orderNo: String?, params: Map<String, String?>?): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        val paramstr = StatParamBuilder.buildOrderParams(orderNo, params)
        return JBStatisticEvent(id, 1, time, EVENT_CREATE_ORDER, paramstr)
    }

    fun paidEvent(orderNo: String?, params: Map<String, String?>?): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        val paramstr = StatParamBuilder.buildPaidParams(orderNo, params)
        return JBStatisticEvent(id, 1, time, EVENT_PAID, paramstr)
    }

    fun createAgreeEvent(agreeNo: String?, params: Map<String, String?>?): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        val paramstr = StatParamBuilder.buildAgreeParams(agreeNo, params)
        return JBStatisticEvent(id, 1, time, EVENT_CREATE_AGREE, paramstr)
    }

    fun signAgreeEvent(agreeNo: String?, params: Map<String, String?>?): JBStatisticEvent {
        val id = generateId()
        val time = System.currentTimeMillis()
        val paramstr = StatParamBuilder.buildAgreeParams(agreeNo, params)
        // Uses the same parameter builder as createAgreeEvent; only the event name tells the two
        // apart.
        return JBStatisticEvent(id, 1, time, EVENT_SIGN_AGREE, paramstr)
    }
}
