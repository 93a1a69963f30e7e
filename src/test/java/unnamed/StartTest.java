/*
 * Checks what the midlet shows once its start scene is over. The game is the current displayable,
 * the new game holds 500 money and two members, cell 0,0 is 1, and the player and both actors each
 * mark their own cell with 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import current.AVGMidlet;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
  @Test
  public void midletShowsTheMapWithThePlayerAndTheActorsFromTheNewGame() throws Exception {
    Game game = Emulator.game();
    assertSame(game, Display.getDisplay(AVGMidlet.instance).getCurrent());
    assertEquals(500, AVGMidlet.instance.inventory.money);
    assertEquals(2, AVGMidlet.instance.party.members.size());
    assertEquals(1, game.scene.cells[0][0]);
    assertEquals(2, game.scene.actors.size());
    assertEquals(2, game.scene.cells[game.player.row][game.player.col]);
    for (int i = 0; i < game.scene.actors.size(); i++) {
      Character actor = ((ActorSlot) game.scene.actors.elementAt(i)).character;
      assertEquals(2, game.scene.cells[actor.row][actor.col]);
    }
  }
}
