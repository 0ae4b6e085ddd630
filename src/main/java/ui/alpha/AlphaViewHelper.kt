/*
 * Sets a view's alpha from pressed and enabled state, writing to a weakly held target.
 * loadAttributes reads the enable flags and alpha values from XML; applyAlpha handles a pressed
 * flag, applyEnabledAlpha an enabled flag, and the setters toggle the effects. Both effects start
 * off, with normal alpha 1 and the others 0.6.
 */
package ui.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalnevan.jbui.R
import java.lang.ref.WeakReference

class AlphaViewHelper(
    target: View,
    private var pressedAlpha: Float = 0.6f,
    private var disabledAlpha: Float = 0.6f,
) {
    /**
     * Weak so the helper does not keep the view alive; once it is cleared, the apply methods do
     * nothing.
     */
    private var targetView: WeakReference<View> = WeakReference(target)
    private var normalAlpha = 1f
    private var pressedEnabled = false
    private var disabledEnabled = false

    /**
     * 设置透明度
     * @param normalAlpha 正常透明度
     * @param pressedAlpha 按下时的透明度
     * @param disabledAlpha 禁用时的透明度
     */
    fun setAlphaValues(normalAlpha: Float, pressedAlpha: Float, disabledAlpha: Float) {
        // Each value is checked alone, so 1.5 for normal keeps the old normal alpha but still
        // applies valid pressed and disabled values.
        if (isValidAlpha(normalAlpha)) {
            this.normalAlpha = normalAlpha
        }
        if (isValidAlpha(pressedAlpha)) {
            this.pressedAlpha = pressedAlpha
        }
        if (isValidAlpha(disabledAlpha)) {
            this.disabledAlpha = disabledAlpha
        }
    }

    /**
     * 应用透明度效果
     * @param current 当前视图
     * @param isPressed 当前是否处于按下状态
     */
    fun applyAlpha(current: View, isPressed: Boolean) {
        val target = targetView.get() ?: return
        // 处理启用状态的透明度效果
        if (current.isEnabled) {
            // Pressed alpha needs the flag, a pressed state and a clickable current view;
            // otherwise an enabled view gets normal alpha.
            target.alpha = if (pressedEnabled && isPressed && current.isClickable) {
                pressedAlpha
            } else {
                normalAlpha
            }
        } else {
            // 处理禁用状态的透明度效果
            if (disabledEnabled) {
                // With the disabled effect off, a disabled view keeps whatever alpha it had.
                target.alpha = disabledAlpha
            }
        }
    }

    /**
     * 验证透明度值是否在有效范围内
     * @param alpha 待验证的透明度值
     * @return 如果透明度值在0.0f到1.0f之间，返回true；否则返回false
     */
    fun isValidAlpha(alpha: Float): Boolean {
        return alpha in 0.0f..1.0f
    }

    /**
     * 根据可用状态更新目标视图的透明度
     * 当前视图与目标视图不同时，同步目标视图的可用状态
     *
     * @param current 当前视图
     * @param isSelected 可用状态
     */
    fun applyEnabledAlpha(current: View, isSelected: Boolean) {
        val target = targetView.get() ?: return

        // 根据disabledEnabled标志和可用状态计算期望的透明度
        val alpha = when {
            // Example: with disabledEnabled true and isSelected false the target gets
            // disabledAlpha, 0.6 by default; every other case gives normalAlpha.
            !disabledEnabled -> normalAlpha
            isSelected -> normalAlpha
            else -> disabledAlpha
        }

        // 如果当前视图与目标视图不同，且目标视图的可用状态与参数不一致，则更新目标视图的可用性
        if (current != target && target.isEnabled != isSelected) {
            // The enabled state is copied only when the caller is a different view, so a target
            // passing itself is not re-set.
            target.isEnabled = isSelected
        }

        // 应用计算出的透明度到目标视图
        target.alpha = alpha
    }

    /**
     * 设置是否启用禁用状态的透明度效果
     *
     * @param enabled 是否启用禁用状态的透明度效果
     */
    fun setDisabledEnabled(enabled: Boolean) {
        // The target is refreshed at once with its own enabled state, so turning the effect off
        // restores normalAlpha immediately.
        disabledEnabled = enabled
        // 通知目标视图更新透明度效果
        targetView.get()?.let { target ->
            applyEnabledAlpha(target, target.isEnabled)
        }
    }

    /**
     * 设置是否开启按下效果
     *
     * @param enabled 是否开启按下效果
     */
    fun setPressedEnabled(enabled: Boolean) {
        pressedEnabled = enabled
    }

    /**
     * 加载透明度属性配置
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyle 默认样式
     */
    fun loadAttributes(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) {
        // A null context skips loading, and runCatching discards any exception, leaving fields as
        // assigned so far.
        context?.runCatching {
            val array = obtainStyledAttributes(
                attrs, R.styleable.JBUIAlphaBaseView, defStyle, 0
            )
            // 加载配置
            pressedEnabled = array.getBoolean(R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_enable, false)
            pressedAlpha = array.getFloat(R.styleable.JBUIAlphaBaseView_jbui_alpha_pressed_value, 0.6f)
            disabledEnabled = array.getBoolean(R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_enable, false)
            disabledAlpha = array.getFloat(R.styleable.JBUIAlphaBaseView_jbui_alpha_disabled_value, 0.6f)
            // 回收TypedArray
            array.recycle()
        }
    }


}
