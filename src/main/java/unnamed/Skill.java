package unnamed;

import java.util.Vector;

/**
 * A status held in Combatant.effects: it sets one stat to a percent of itself until it expires.
 * Stat indices are those HitResolver reads: 2 speed, 3 hit bonus, 4 magic, 6 hp, 7 mp, 8 luck,
 * 9 agility, 10 skill and 11 hit.
 */
public final class Skill {
  public int expireChance;
  public int statIndex;
  public int percent;

  /**
   * A status as bonusStatsA and bonusStatsB carry it: {expireChance, statIndex, percent}, or null
   * for a stat index below 0.
   */
  public static int[] status(int statIndex, int percent, int expireChance) {
    return statIndex < 0 ? null : new int[] { expireChance, statIndex, percent };
  }

  /**
   * Percent by stat index, 100 where no status changes it; statuses on one stat multiply.
   */
  public static int[] statBonuses(Vector effects) {
    int[] bonuses = new int[12];
    for (int i = 0; i < bonuses.length; i++) {
      bonuses[i] = 100;
    }
    for (int i = 0; i < effects.size(); i++) {
      Skill skill = (Skill) effects.elementAt(i);
      if (skill != null) {
        bonuses[skill.statIndex] = bonuses[skill.statIndex] * skill.percent / 100;
      }
    }
    return bonuses;
  }

  /**
   * Puts each status that bonusA and bonusB carry on the combatant.
   */
  public static void applyModifiers(Combatant combatant, int[] bonusA, int[] bonusB) {
    addStatus(combatant, bonusA);
    addStatus(combatant, bonusB);
  }

  private static void addStatus(Combatant combatant, int[] status) {
    if (status == null) {
      return;
    }
    Skill skill = new Skill();
    skill.expireChance = status[0];
    skill.statIndex = status[1];
    skill.percent = status[2];
    combatant.effects.addElement(skill);
    System.out.println(new StringBuffer().append(combatant.character.name).append(" 狀態 ")
      .append(skill.statIndex).append('=').append(skill.percent).append('%').toString());
  }

  /**
   * True when a status takes all of the holder's agility, so that it cannot evade.
   */
  public static boolean hasAutoHit(Vector effects) {
    for (int i = 0; i < effects.size(); i++) {
      Skill skill = (Skill) effects.elementAt(i);
      if (skill != null && skill.statIndex == 9 && skill.percent == 0) {
        return true;
      }
    }
    return false;
  }
}
