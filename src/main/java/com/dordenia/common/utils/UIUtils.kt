/*
 * Converts between dp and pixels, reads screen, status-bar and navigation-bar sizes, measures
 * views and builds pressed-state color lists. Density and screen size come from AppInfo, while
 * text-scaled density and bar heights come straight from the system Resources. Every conversion
 * between dp and pixels rounds up with ceil, so results are whole numbers even though they are
 * typed as Float.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.ColorInt
import com.dordenia.common.app.AppContext
import kotlin.math.ceil

object UIUtils {

    const val STATUS_BAR_HEIGHT_NAME = "status_bar_height"
    const val NAVIGATION_BAR_HEIGHT_NAME = "navigation_bar_height"

    /**
     * @return 屏幕的逻辑密度
     */
    @JvmStatic
    fun getDensity(): Float {
        return AppInfo.getDensity()
    }

    /**
     * @return 屏幕逻辑像素转实际像素
     * pixel = dp * density;
     */
    @JvmStatic
    fun toPixels(dpValue: Float): Float {
        // When AppContext.shouldScaleText() is true, the user's font scale is included; either way
        // ceil rounds up, so 1.5 dp at density 2.75 gives 4.125 and returns 5.0.
        return if (AppContext.shouldScaleText()) {
            ceil((dpValue * getScaledDensity()).toDouble()).toFloat()
        } else {
            ceil((dpValue * getDensity()).toDouble()).toFloat()
        }
    }

    @JvmStatic
    fun toScaledPixels(dpValue:Float):Float{
        return toPixels(dpValue)
    }

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(activity: Activity?): Int {
        return try {
            val outMetrics = DisplayMetrics()
            // With a null activity nothing fills outMetrics, and its heightPixels stays 0;
            // getRealMetrics counts the full display, including system bars.
            activity?.windowManager?.defaultDisplay?.getRealMetrics(outMetrics)
            return outMetrics.heightPixels
        }catch (t:Throwable) {
            0
        }
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        return AppInfo.getScreenWidth()
    }

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        return AppInfo.getScreenHeight()
    }

    /**
     * 获取文字密度
     */
    @JvmStatic
    fun getScaledDensity(): Float {
        return Resources.getSystem().displayMetrics.scaledDensity
    }

    /**
     * 获取手机状态栏的高度
     */
    @SuppressLint("InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        val statusBarHeightId = Resources.getSystem()
            .getIdentifier(STATUS_BAR_HEIGHT_NAME, "dimen", "android")
        return Resources.getSystem().getDimensionPixelSize(statusBarHeightId)
    }

    /**
     * 获取手机虚拟按键的高度
     */
    @SuppressLint("InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val navigationHeightId = Resources.getSystem()
            .getIdentifier(NAVIGATION_BAR_HEIGHT_NAME, "dimen", "android")
        return Resources.getSystem().getDimensionPixelSize(navigationHeightId)
    }

    /**
     * 测量view高度
     */
    @JvmStatic
    fun measureHeight(view: View):Int {
        // (1 shl 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST lets the view
        // report its wrap-content size without a practical limit.
        val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        view.measure(wMeasureSpec, hMeasureSpec)
        return view.measuredHeight
    }

    /**
     * 测量view宽度度
     */
    @JvmStatic
    fun measureWidth(view: View):Int {
        val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1,  View.MeasureSpec.AT_MOST)
        view.measure(wMeasureSpec, hMeasureSpec)
        return view.measuredWidth
    }

    /**
     * 判断是否有 Navigation Bar
     */
    @JvmStatic
    fun hasNavigationBar(activity: Activity?): Boolean {
        if(activity == null) {
            return false
        }

        // Any missing window piece makes the check answer false rather than throw.
        val windowManager = activity.windowManager ?: return false
        val defaultDisplay = windowManager.defaultDisplay  ?: return false
        val realDisplaySize = Point().apply { defaultDisplay.getRealSize(this) }
        val window = activity.window ?: return false
        val decorView = window.decorView ?: return false

        // 1. 横屏时比较内容区域宽度和屏幕宽度
        val resources = activity.resources
        val configration = resources?.configuration
        // In landscape only widths are compared: any difference between the real display width and
        // the content view's width returns true.
        if (configration != null
            && configration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val decorContentView = decorView.findViewById<View>(android.R.id.content)
            return realDisplaySize.x != decorContentView.width
        }

        // 2. 比较可见区域和屏幕尺寸
        val displayRect = Rect()
        decorView.getWindowVisibleDisplayFrame(displayRect)
        // Otherwise, a visible frame whose bottom differs from the real display height returns
        // true; for example, a bottom of 2280 on a 2400-pixel display.
        return displayRect.bottom != realDisplaySize.y
    }

    /**
     * 创建按下状态的ColorStateList
     */
    @JvmStatic
    fun createColorStateList(@ColorInt defaultColor: Int, @ColorInt pressColor: Int): ColorStateList {
        val colors = intArrayOf(pressColor, defaultColor)
        // ColorStateList uses the first matching state set, so pressed must come first; the empty
        // set matches every state and serves as the default.
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed),intArrayOf())
        return ColorStateList(states, colors)
    }

    /**
     * 创建默认的ColorStateList，默认状态透明，按下状态为 #0A00FF00
     */
    @JvmStatic
    fun getDefaultTextColorStateList(): ColorStateList {
        return createColorStateList(0, Color.parseColor("#0A00FF00"))
    }

    @JvmStatic
    fun pxToDpValue(px:Int): Float {
        return pxToDp(px)
    }

    @JvmStatic
    fun pxToDp(pxValue: Int): Float {
        // Integer pixels are divided by the float density and rounded up, so 10 px at density 3
        // gives 3.33 and returns 4.0.
        val dpVlaue = (pxValue / getDensity()).toDouble()
        return ceil(dpVlaue).toFloat()
    }

    @JvmStatic
    fun dpToPxValue(dpValue: Float): Float {
        return dpToPx(dpValue)
    }

    /**
     * 逻辑像素转实际像素
     * pixels = dp * density;
     */
    @JvmStatic
    fun dpToPx(dpValue: Float): Float {
        return ceil((dpValue * getDensity()).toDouble()).toFloat()
    }

}
