/*
 * Checks that an Effect built from an id carries the kind, amount, rate, name and both bonus
 * arrays loaded for it. Id 1 has no first bonus array, and an unknown id gives a null collection
 * and a null name.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EffectTest {
  @Test
  public void effectIsReadThroughEffectLoader() {
    Effect effect = new Effect(2);
    assertEquals(1, effect.kind);
    assertEquals(10, effect.amount);
    assertEquals(80, effect.rate);
    assertEquals("冰封", effect.name);
    assertArrayEquals(new int[] { 40, 9, 0 }, effect.bonusStatsA);
    assertArrayEquals(new int[] { 40, 4, 50 }, effect.bonusStatsB);
    assertNull(new Effect(1).bonusStatsA);
  }

  @Test
  public void missingEffectGivesNothing() {
    assertNull(EffectLoader.create().loadEffectCollection(999));
    assertNull(new Effect(999).name);
  }
}
