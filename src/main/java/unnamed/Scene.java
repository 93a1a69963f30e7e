package unnamed;

import java.util.Vector;

/**
 * The map grid and the actors standing on it. A cell is 0 where free, 1 for a wall and 2 where an
 * actor or the player stands.
 */
public final class Scene {
  public int[][] cells;
  public Vector actors = new Vector();
}
