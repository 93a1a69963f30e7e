package unnamed;

import java.util.Vector;

/**
 * A skill's effect, read through EffectLoader from /text/EffectCollection/id: kind, amount, rate,
 * variance, then the stat index and percent of status A and of status B (index -1 for none), the
 * statuses' expire chance, the name and the description. A missing id leaves every value empty.
 */
public final class Effect {
  public int kind;
  public int amount;
  public int rate;
  public int variance;
  public String name;
  public String description;
  public int[] bonusStatsA;
  public int[] bonusStatsB;

  public Effect(int id) {
    Vector record = EffectLoader.create().loadEffectCollection(id);
    if (record == null) {
      return;
    }
    int[] values = (int[]) record.elementAt(0);
    this.kind = values[0];
    this.amount = values[1];
    this.rate = values[2];
    this.variance = values[3];
    this.bonusStatsA = Skill.status(values[4], values[5], values[8]);
    this.bonusStatsB = Skill.status(values[6], values[7], values[8]);
    this.name = (String) record.elementAt(1);
    this.description = (String) record.elementAt(2);
  }
}
