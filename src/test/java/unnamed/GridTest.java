/*
 * Checks grid movement on a one-row scene whose fourth cell holds 1 and blocks moves. A step right
 * is driven by calling moveRight until repeatRight clears, and ends one cell over at 16 pixels per
 * cell.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GridTest {
  @Test
  public void moveGoesToAFreeCellAndNotIntoAWall() {
    Character actor = new Character();
    actor.map = new Scene();
    actor.map.cells = new int[][] { { 0, 0, 0, 1 } };
    actor.moveTo(0, 0);
    assertTrue(actor.canMoveRight(false));
    while (actor.repeatRight) {
      actor.moveRight();
    }
    assertEquals(1, actor.col);
    assertEquals(16, actor.x);
    assertTrue(actor.canMoveRight(true));
    while (actor.repeatRight) {
      actor.moveRight();
    }
    assertEquals(2, actor.col);
    // From column 2 the next cell holds 1, and from row 0 there is no row above, so both moves are
    // refused.
    assertFalse(actor.canMoveRight(true));
    assertFalse(actor.canMoveUp(false));
  }
}
