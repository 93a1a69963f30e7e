/*
 * Builds binary scripts with Emulator's writers, runs them on the live game's queue, and checks
 * positions, facing, the scene's cell marks, effect anchoring and condition branches. Each script
 * is a short action count followed by that many actions. As these tests read the cells, 2 marks a
 * cell a character stands on, 0 a freed cell and 1 a cell that blocks moves.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Test;

public class ScriptTest {
  /**
   * Scans the scene's actor slots in order and returns the character of the first slot with the
   * given id, or null when no slot matches.
   */
  private static Character actor(Game game, int id) {
    for (int i = 0; i < game.scene.actors.size(); i++) {
      ActorSlot slot = (ActorSlot) game.scene.actors.elementAt(i);
      if (slot.id == id) {
        return slot.character;
      }
    }
    return null;
  }

  @Test
  public void moveSequenceEndsOnItsLastCell() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(1);
    // Type 9 places actor 1 at column 5, row 6, and the later steps must leave it at column 6, row
    // 7, facing 3, as the asserts below expect.
    Emulator.moves(out, 1, false, new int[][] { { 9, 5, 6 }, { 3, 0, 0 }, { 1, 0, 0 }, { 11, 0, 0 } });
    Game game = Emulator.game();
    Character actor = actor(game, 1);
    int oldRow = actor.row;
    int oldCol = actor.col;
    Emulator.run(bytes);
    assertEquals(6, actor.col);
    assertEquals(7, actor.row);
    assertEquals(3, actor.facing);
    // The cell the move ends on is marked 2, and the cell the actor started from is cleared to 0.
    assertEquals(2, game.scene.cells[7][6]);
    assertEquals(0, game.scene.cells[oldRow][oldCol]);
  }

  @Test
  public void repeatedMoveStopsAtTheWallAndTakesItsCell() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(1);
    // With repeat set, the move from column 5, row 8 continues until the cell in column 0 holding
    // 1 blocks it, so the actor ends in column 1.
    Emulator.moves(out, 1, true, new int[][] { { 9, 5, 8 }, { 2, 0, 0 } });
    Game game = Emulator.game();
    Emulator.run(bytes);
    Character actor = actor(game, 1);
    assertEquals(1, actor.col);
    assertEquals(8, actor.row);
    assertEquals(1, game.scene.cells[8][0]);
    assertEquals(2, game.scene.cells[8][1]);
  }

  @Test
  public void actorStepsAwayFromAndTowardThePlayer() throws Exception {
    Game game = Emulator.game();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(1);
    // Actor 2 is placed three columns right of the player on the same row, and after step types 6,
    // 5 and 5 it must end two columns right of the player.
    Emulator.moves(out, 2, false, new int[][] { { 9, game.player.col + 3, game.player.row }, { 6, 0, 0 },
      { 5, 0, 0 }, { 5, 0, 0 } });
    Emulator.run(bytes);
    Character actor = actor(game, 2);
    assertEquals(game.player.col + 2, actor.col);
    assertEquals(game.player.row, actor.row);
  }

  @Test
  public void playerMovesAndEffectIsAnchoredOnItWithNoActors() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // The script holds two actions: a move with target -1, then a type 13 effect action.
    out.writeShort(2);
    Emulator.moves(out, -1, false, new int[][] { { 13, 0, 0 } });
    // Writes the type 13 action field by field: id 1, target -1, two flags, and frame 3, which the
    // sprite is expected to show.
    out.writeByte(13);
    out.writeInt(1);
    out.writeInt(-1);
    out.writeBoolean(false);
    out.writeBoolean(true);
    out.writeInt(3);
    Game game = Emulator.game();
    Vector actors = (Vector) game.scene.actors.clone();
    // With no actors, the effect must anchor on the player. The finally block restores the actors
    // and stops the animation so later tests see the start state.
    game.scene.actors.removeAllElements();
    try {
      EffectSprite effect = (EffectSprite) Emulator.run(bytes).elementAt(1);
      assertEquals(6, game.player.facing);
      assertEquals(game.player.x, game.effectX);
      // The effect is placed 16 pixels above the player's y.
      assertEquals(game.player.y - 16, game.effectY);
      assertSame(effect.sprite, game.effectSprite);
      assertEquals(3, effect.sprite.getFrame());
      assertTrue(game.effectAnimating);
      assertArrayEquals(effect.info.frameDelays, game.effectDelays);
    } finally {
      game.effectAnimating = false;
      game.scene.actors = actors;
    }
  }

  /**
   * Writes a type 37 condition: modes up to 4 take two ints, modes 5 and 7 take one int, and other
   * modes take two strings. A pass list and a fail list follow, each with one action that has no
   * steps.
   */
  private static void condition(DataOutputStream out, int mode, int first, int second) throws IOException {
    out.writeByte(37);
    out.writeByte(mode);
    if (mode <= 4) {
      out.writeInt(first);
      out.writeInt(second);
    } else if (mode == 5 || mode == 7) {
      out.writeInt(first);
    } else {
      out.writeUTF("a");
      out.writeUTF("b");
    }
    for (int list = 0; list < 2; list++) {
      out.writeShort(1);
      Emulator.moves(out, -1, false, new int[0][]);
    }
  }

  @Test
  public void conditionsTakeTheBranchTheirTestGives() throws Exception {
    Game game = Emulator.game();
    // Flag 3 is set, so mode 7 with 3 should pass and mode 7 with 4 should fail.
    game.tables.flags[3] = true;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(9);
    // Item 2 is held 3 times, member 1 wears item 1, and the money is 500.
    condition(out, 0, 2, 2);
    condition(out, 0, 2, 3);
    condition(out, 1, 1, 1);
    condition(out, 1, 1, 2);
    condition(out, 5, 500, 0);
    condition(out, 5, 501, 0);
    condition(out, 7, 3, 0);
    condition(out, 7, 4, 0);
    condition(out, 6, 0, 0);
    Vector conditions = Emulator.read(bytes);
    for (int i = 0; i < conditions.size(); i++) {
      StepCondition condition = (StepCondition) conditions.elementAt(i);
      TaskQueue queue = new TaskQueue();
      condition.dispatch(queue);
      // The mode 6 string condition queues nothing. For the others, even indexes expect the pass
      // list's action and odd indexes the fail list's.
      if (i == 8) {
        assertEquals(0, queue.actions.size());
      } else {
        Vector taken = i % 2 == 0 ? condition.passList : condition.failList;
        assertEquals("condition " + i, 1, queue.actions.size());
        // assertSame checks that the queued action is the very object from the chosen list.
        assertSame("condition " + i, taken.elementAt(0), queue.actions.elementAt(0));
      }
    }
  }
}
