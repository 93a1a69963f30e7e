package unnamed;

import java.util.Random;

/**
 * The one random number source of the game.
 */
public final class RandomSource {
  public static Random random = new Random();
}
