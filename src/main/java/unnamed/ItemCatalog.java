package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class ItemCatalog {
  /**
   * Reads /text/ItemCollection/id: shorts for the eleven bonuses in ItemData's order, kind, power,
   * scaling, speedDelta and hitRate, then the stat index and percent of status A and of status B
   * (index -1 for none) and their expire chance. An empty slot's 0, or an id with no record, gives
   * null.
   */
  public static ItemData getItem(int id) {
    if (id == 0) {
      return null;
    }
    try {
      DataInputStream dis = new DataInputStream(GameState.openResource(ItemCatalog.class,
        new StringBuffer().append("/text/ItemCollection/").append(id).toString()));
      ItemData item = new ItemData();
      item.hpBonus = dis.readShort();
      item.mpBonus = dis.readShort();
      item.attackBonus = dis.readShort();
      item.defenseBonus = dis.readShort();
      item.speedBonus = dis.readShort();
      item.magicBonus = dis.readShort();
      item.luckBonus = dis.readShort();
      item.agilityBonus = dis.readShort();
      item.critBonus = dis.readShort();
      item.hitBonus = dis.readShort();
      item.skillBonus = dis.readShort();
      item.kind = dis.readShort();
      item.power = dis.readShort();
      item.scaling = dis.readShort();
      item.speedDelta = dis.readShort();
      item.hitRate = dis.readShort();
      int statA = dis.readShort();
      int percentA = dis.readShort();
      int statB = dis.readShort();
      int percentB = dis.readShort();
      int expireChance = dis.readShort();
      item.bonusStatsA = Skill.status(statA, percentA, expireChance);
      item.bonusStatsB = Skill.status(statB, percentB, expireChance);
      dis.close();
      return item;
    } catch (IOException e) {
      return null;
    }
  }
}
