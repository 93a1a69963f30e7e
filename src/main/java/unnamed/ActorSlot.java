package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * An actor on the map: the id scripts name it by, its grid character and the sprite drawn for it.
 */
public final class ActorSlot {
  public int id;
  public Character character;
  public Sprite sprite;
}
