/*
 * Declares setters for a view's press shadow and whether its alpha changes when pressed or
 * disabled.
 */
package ui.alpha;

public interface PressEffect {

  public void setPressShadow(float alpha, float dx, float dy);

  /**
   * 按下, 取消按下时，改变透明度开关
   */
  public void setChangeAlphaWhenPress(boolean isChangeWhenPress);

  /**
   * 不可点击 透明度改变开关
   */
  public void setChangeAlphaWhenDisable(boolean isChangeWhenDisable);
}
