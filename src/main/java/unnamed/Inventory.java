package unnamed;

import java.util.Vector;

/**
 * The party's money and items, each item an int[] {item id, count}.
 */
public final class Inventory {
  public int money;
  public Vector items = new Vector();

  public final int itemCount() {
    return this.items.size();
  }
}
