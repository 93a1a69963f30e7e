package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import org.microemu.app.Headless;

/**
 * Starts the real AVGMidlet once under MicroEmulator's Headless, waits until its start scene is
 * over, and writes scripts the way the shipped ones are laid out.
 */
final class Emulator {
  static Game game() throws Exception {
    if (Game.instance == null) {
      Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "current.AVGMidlet" });
    }
    while (Game.instance == null || Game.instance.script.actions.size() > 0) {
      Thread.sleep(50);
    }
    synchronized (Game.instance.script) {
      return Game.instance;
    }
  }

  /**
   * Reads a script and runs it on the game's own queue.
   */
  static Vector run(ByteArrayOutputStream script) throws Exception {
    Game game = game();
    Vector actions = read(script);
    synchronized (game.script) {
      game.script.enqueue(actions);
      game.script.run();
    }
    return actions;
  }

  static Vector read(ByteArrayOutputStream script) throws IOException {
    return TaskQueue.read(new DataInputStream(new ByteArrayInputStream(script.toByteArray())));
  }

  /**
   * Writes a type 9 action; each step is {type, value, extra}.
   */
  static void moves(DataOutputStream out, int target, boolean repeat, int[][] steps) throws IOException {
    out.writeByte(9);
    out.writeShort(steps.length);
    for (int i = 0; i < steps.length; i++) {
      out.writeByte(steps[i][0]);
      out.writeInt(steps[i][1]);
      out.writeInt(steps[i][2]);
    }
    out.writeInt(target);
    out.writeBoolean(false);
    out.writeBoolean(repeat);
  }

  /**
   * Each roll of HitResolver returns the next of these values as its d100 minus one.
   */
  static void rolls(final int[] values) {
    RandomSource.random = new Random() {
      int next;

      public int nextInt() {
        return values[this.next++] << 16;
      }
    };
  }
}
