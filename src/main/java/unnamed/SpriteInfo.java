package unnamed;

/**
 * An effect sheet: its file under /images/effect/, the anchor in 16 px cells, the number of frames
 * and one delay in ms per frame.
 */
public final class SpriteInfo {
  public String fileName;
  public int anchorX;
  public int anchorY;
  public int frameCount;
  public int[] frameDelays;

  public SpriteInfo(String fileName, int anchorX, int anchorY, int frameCount, int[] frameDelays) {
    this.fileName = fileName;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.frameCount = frameCount;
    this.frameDelays = frameDelays;
  }
}
