/*
 * Reads values for a theme attribute id from the current theme as an int, float, boolean, pixel
 * size, string, `ColorStateList` or `Drawable`. When the context, theme or attribute is absent,
 * each method falls back to a default or to null. Most methods resolve the attribute into the
 * single static `tempValue` and read it right away. Several methods follow a value that is itself
 * an attribute reference by recursing with the referenced id. `getThemeIntFromContext` and
 * `getThemeFloatFromContext` only fetch the theme and delegate.
 */
package theme.attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeAttrs {

  @NotNull
  public static final ThemeAttrs INSTANCE = new ThemeAttrs();

  /**
   * Shared scratch buffer that `resolveAttribute` fills. Each method reads it immediately, because
   * the next call overwrites it, and so does a recursive call.
   */
  @NotNull
  public static final TypedValue tempValue = new TypedValue();

  @JvmStatic
  public static final int getThemeInt(@Nullable Resources.Theme theme, int attr,
      int defaultValue) {
    // An attribute-typed result is followed by recursion with a default of 0, so an inner
    // attribute that cannot be resolved yields 0, not `defaultValue`.
    if (theme != null && theme.resolveAttribute(attr, tempValue, true)) {
      if (tempValue.type == TypedValue.TYPE_ATTRIBUTE) {
        return getThemeInt(theme, tempValue.data, 0);
      }
      return tempValue.data;
    }
    return defaultValue;
  }

  /**
   * 获取主题attr指定资源id的数值
   */
  @JvmStatic
  public static final int getThemeData(@Nullable Context context, int attr, int defaultValue) {
    final Resources.Theme theme = context != null ? context.getTheme() : null;
    // Unlike `getThemeInt`, an attribute-typed result is not followed, and its data is returned as
    // is.
    if (theme != null && theme.resolveAttribute(attr, tempValue, true)) {
      return tempValue.data;
    }
    return defaultValue;
  }

  /**
   * 通过主题属性获取颜色值
   */
  @JvmStatic
  @Nullable
  public static final ColorStateList getThemeColorStateList(@Nullable Context context,
      int themeAttrId) {
    final Resources.Theme theme = context != null ? context.getTheme() : null;
    if (context == null || theme == null || themeAttrId == 0 || !theme.resolveAttribute(themeAttrId,
        tempValue, true)) {
      return null;
    }
    // Color literals span several `TypedValue` types, so the whole color range is checked. Such a
    // value becomes a single-color list.
    if (tempValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
        && tempValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return ColorStateList.valueOf(tempValue.data);
    }
    if (tempValue.type == TypedValue.TYPE_ATTRIBUTE) {
      return getThemeColorStateList(context, tempValue.data);
    }
    // Any other value is loaded as a color resource by its id, and gives null if it has none.
    return tempValue.resourceId != 0 ? ContextCompat.getColorStateList(context,
        tempValue.resourceId) : null;
  }

  @JvmStatic
  public static final int getThemeIntFromContext(@Nullable Context context, int attrRes,
      int defaultValue) {
    final Resources.Theme theme = context != null ? context.getTheme() : null;
    return getThemeInt(theme, attrRes, defaultValue);
  }

  @JvmStatic
  public static final float getThemeFloatFromContext(@Nullable Context context, int attrRes,
      float defaultValue) {
    final Resources.Theme theme = context != null ? context.getTheme() : null;
    return getThemeFloat(theme, attrRes, defaultValue);
  }

  @JvmStatic
  public static final float getThemeFloat(@Nullable Resources.Theme theme, int attrRes,
      float defaultValue) {
    // `getFloat` reinterprets the data bits as a float rather than converting integer data.
    return theme != null && theme.resolveAttribute(attrRes, tempValue, true)
        ? tempValue.getFloat()
        : defaultValue;
  }

  /**
   * 获取主题资源对象
   *
   * @param context   上下文对象
   * @param bgResAttr 主题属性id
   * @return Drawable | 主题未配置或获取异常时返回null
   */
  @Nullable
  @JvmStatic
  public static final Drawable getThemeDrawable(@Nullable Context context, int bgResAttr) {
    final Resources.Theme theme = context != null ? context.getTheme() : null;
    if (context == null || theme == null || bgResAttr == 0) {
      return null;
    }
    if (!theme.resolveAttribute(bgResAttr, tempValue, true)) {
      return null;
    }
    // 是否是颜色代码
    if (tempValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
        && tempValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return new ColorDrawable(tempValue.data);
    }
    // Attribute references recurse with the referenced id.
    if (tempValue.type == TypedValue.TYPE_ATTRIBUTE) {
      return getThemeDrawable(context, tempValue.data);
    }
    final int resId = tempValue.resourceId;
    if (resId == 0) {
      return null;
    }
    // Any throwable raised while loading is mapped to null, so callers need only a null check.
    try {
      return AppCompatResources.getDrawable(context, resId);
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * 从TypedArray中获取Drawable
   *
   * @param attrs TypedArray
   * @param index 索引，值为属性引用或没有资源id时返回null
   * @return Drawable | 获取失败时返回null
   */
  @JvmStatic
  @Nullable
  public static final Drawable getDrawableFromArray(@Nullable Context context,
      @Nullable TypedArray attrs, int index) {
    if (context == null || attrs == null) {
      return null;
    }
    try {
      // This local shadows the static `tempValue`, so the shared buffer is left untouched.
      TypedValue tempValue = attrs.peekValue(index);
      if (tempValue == null) {
        return null;
      }
      if (tempValue.type == TypedValue.TYPE_ATTRIBUTE) {
        return null;
      }
      int resId = tempValue.resourceId;
      if (resId == 0) {
        return null;
      }
      return AppCompatResources.getDrawable(context, resId);
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * 根据属性获取 bool 值
   */
  @JvmStatic
  public static final boolean getThemeBoolean(@Nullable Context contextWrapper,
      int resId, boolean defValue) {
    final Resources.Theme theme = contextWrapper != null ? contextWrapper.getTheme() : null;
    if (contextWrapper == null || theme == null || !theme.resolveAttribute(resId, tempValue,
        true)) {
      return defValue;
    }
    // Any nonzero data counts as true.
    return tempValue.data != 0;
  }

  /**
   * 获取主题dimension
   *
   * @return 对应attr的像素值
   */
  @JvmStatic
  public static final int getDimensionPixelSize(@Nullable Context contextWrapper, int attr,
      int res) {
    final Resources.Theme theme = contextWrapper != null ? contextWrapper.getTheme() : null;
    if (contextWrapper == null || theme == null || !theme.resolveAttribute(attr, tempValue, true)) {
      return res;
    }
    // Decodes data as a complex dimension scaled by the display metrics, for example 16dp at
    // density 2.0 gives 32 pixels. The fallback `res` is returned unconverted.
    return TypedValue.complexToDimensionPixelSize(tempValue.data,
        contextWrapper.getResources().getDisplayMetrics());
  }

  /**
   * 获取主题属性对应的String值
   */
  @JvmStatic
  @Nullable
  public static final String getThemeString(@Nullable Context contextWrapper, int attr,
      @Nullable String def) {
    final Resources.Theme theme = contextWrapper != null ? contextWrapper.getTheme() : null;
    if (contextWrapper == null || theme == null || !theme.resolveAttribute(attr, tempValue, true)) {
      return def;
    }
    // A resolved value with no string gives null, not `def`.
    return tempValue.string != null ? tempValue.string.toString() : null;
  }
}
