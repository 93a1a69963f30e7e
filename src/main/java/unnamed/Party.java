package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The party's members, each a Character2.
 */
public final class Party {
  public Vector members = new Vector();

  /**
   * Reads the member record /text/Member/id, used for the party and for enemies alike: a short
   * faceId, the name (UTF), then shorts for power, defenseBonus, speed, magicBase, experience,
   * nextLevelExperience, level, maxLevel, bonusMagic, bonusDefense, stamina, baseHp, baseMp,
   * bonusSpeed, bonusLuck, baseSpeed, itemBonusHp, itemBonusCrit, hitBonus and the five equipment
   * slots, then a byte count of skill rows of three shorts: level, effect learned, effect replaced.
   */
  public static Character2 read(int id) throws IOException {
    DataInputStream dis = new DataInputStream(GameState.openResource(Party.class,
      new StringBuffer().append("/text/Member/").append(id).toString()));
    Character2 member = new Character2();
    member.faceId = dis.readShort();
    member.name = dis.readUTF();
    member.power = dis.readShort();
    member.defenseBonus = dis.readShort();
    member.speed = dis.readShort();
    member.magicBase = dis.readShort();
    member.experience = dis.readShort();
    member.nextLevelExperience = dis.readShort();
    member.level = dis.readShort();
    member.maxLevel = dis.readShort();
    member.bonusMagic = dis.readShort();
    member.bonusDefense = dis.readShort();
    member.stamina = dis.readShort();
    member.baseHp = dis.readShort();
    member.baseMp = dis.readShort();
    member.bonusSpeed = dis.readShort();
    member.bonusLuck = dis.readShort();
    member.baseSpeed = dis.readShort();
    member.itemBonusHp = dis.readShort();
    member.itemBonusCrit = dis.readShort();
    member.hitBonus = dis.readShort();
    for (int i = 0; i < member.equipSlots.length; i++) {
      member.setEquipSlot(i, dis.readShort());
    }
    member.skillEntries = new int[dis.readByte()][3];
    for (int i = 0; i < member.skillEntries.length; i++) {
      for (int j = 0; j < 3; j++) {
        member.skillEntries[i][j] = dis.readShort();
      }
    }
    dis.close();
    return member;
  }
}
