/*
 * Tracks a 30-minute session window from a shared start time and holds an on/off flag for timeout
 * checks.
 */
package app.home.helper;

import org.jetbrains.annotations.NotNull;

public final class SessionTimer {
  public static final long TIMEOUT_MS = 30 * 60 * 1000L;

  @NotNull
  public static final SessionTimer INSTANCE = new SessionTimer();

  public static long lastTime = System.currentTimeMillis();

  public static boolean enabled = false;

  /** 设置是否启用会话超时检测 */
  public static void setEnabled(boolean enabled2) {
    enabled = enabled2;
  }

  /** 获取距离会话超时剩余毫秒数（超时则重新计时并返回 TIMEOUT_MS） */
  public static long getRemainingMillis() {
    // For example, 31 minutes after lastTime the remaining time is -60000 ms, so the window
    // restarts now and the full 1,800,000 ms is returned.
    long remaining = TIMEOUT_MS - (System.currentTimeMillis() - lastTime);
    if (remaining <= 0) {
      lastTime = System.currentTimeMillis();
      return TIMEOUT_MS;
    }
    return remaining;
  }

  /** 是否启用了会话超时检测 */
  public static boolean isEnabled() {
    return enabled;
  }
}
