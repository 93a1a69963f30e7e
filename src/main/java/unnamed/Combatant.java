package unnamed;

import java.util.Vector;

/**
 * One side's fighter in a battle: its member, the statuses it holds and what it does each turn.
 * actionType is 0 attack, 1 effect or 2 item, and actionPower is the effect's or item's id.
 */
public final class Combatant {
  public Character2 character;
  public Vector effects = new Vector();
  public byte actionType;
  public int actionPower;
}
