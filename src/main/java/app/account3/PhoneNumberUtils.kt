/*
 * Checks whether a string is an 11-digit number that starts with 1 followed by a digit from 3 to
 * 9, masks the middle four digits of such numbers, and measures text length with CJK characters
 * counted double. It also schedules a one-shot callback that fires on the main thread after a
 * delay.
 */
package app.account3

import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object PhoneNumberUtils {
    const val PHONE_PATTERN = "^1[3456789]\\d{9}$"

    fun isPhoneNumber(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) {
            return false
        }
        val pattern = Pattern.compile(PHONE_PATTERN)
        // The input is trimmed before matching, so surrounding spaces do not make a valid number
        // fail.
        val matcher = pattern.matcher(phone.trim())
        return matcher.matches()
    }

    fun maskPhone(phone: String?): String? {
        if (isPhoneNumber(phone)) {
            // For 13812345678, replaceRange(3, 7) gives 138****5678.
            return phone?.replaceRange(3, 7, "****")
        }
        return null
    }

    fun isLengthWithin(str: String?, maxLength: Int): Boolean {
        if (str.isNullOrEmpty()) {
            return maxLength <= 0
        }
        var totalLength = 0
        val chars = str.toCharArray()
        for (char in chars) {
            totalLength += if (isChinese(char)) 2 else 1
        }
        // Each CJK character costs 2 and every other character costs 1, against a limit of
        // maxLength * 2. With maxLength 3 the limit is 6, which allows three CJK characters or six
        // ASCII characters.
        return totalLength <= maxLength * 2
    }

    fun isChinese(c: Char): Boolean {
        // Accepts code points from 0x4E00 through 0x9FA5, because until excludes 0x9FA6.
        return (c.code in 0x4e00 until 0x9FA6)
    }

    fun subscribeDelayed(
        time: Long, unit: TimeUnit, action: Consumer<Boolean>
    ): Disposable? {
        // Emits a single true after the delay and delivers it to action on the Android main
        // thread. Disposing the returned Disposable before then cancels the callback.
        return Observable.just(true)
            .delay(time, unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(action)
    }
}
