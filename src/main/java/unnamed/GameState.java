package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the current battle action uses, and where the level-up messages start in the message queue.
 */
public final class GameState {
  public static GameState current = new GameState();
  public Effect pendingEffect;
  public ItemData pendingItem;
  public int logStart;

  /**
   * Opens a resource that ships with the game, or throws IOException naming the missing path.
   */
  public static InputStream openResource(Class clazz, String path) throws IOException {
    InputStream in = clazz.getResourceAsStream(path);
    if (in == null) {
      throw new IOException(path);
    }
    return in;
  }
}
