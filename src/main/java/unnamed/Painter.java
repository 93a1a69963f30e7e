package unnamed;

import javax.microedition.lcdui.Canvas;

public final class Painter {
  /**
   * Repaints the view and waits until it is on the screen.
   */
  public static void draw(Canvas view) {
    view.repaint();
    view.serviceRepaints();
  }

  /**
   * Pauses for ms milliseconds, and an interruption is ignored.
   */
  public static void delay(int ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
    }
  }
}
