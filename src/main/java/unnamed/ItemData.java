package unnamed;

/**
 * An item: the eleven bonuses Character2 adds while it is equipped, then what it does in battle.
 * Kinds 1 and 2 land only on a member whose power is not 0, kinds 3 and 4 only on one whose power
 * is 0. Positive power heals, speedDelta changes the target's speed, and hitRate is the chance that
 * a weapon's statuses land.
 */
public final class ItemData {
  public int hpBonus;
  public int mpBonus;
  public int attackBonus;
  public int defenseBonus;
  public int speedBonus;
  public int magicBonus;
  public int luckBonus;
  public int agilityBonus;
  public int critBonus;
  public int hitBonus;
  public int skillBonus;
  public int kind;
  public int power;
  public int scaling;
  public int speedDelta;
  public int hitRate;
  public int[] bonusStatsA;
  public int[] bonusStatsB;
}
