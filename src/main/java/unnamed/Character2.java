/*
 * Holds one party member's names, raw stat fields, state names and five equipment slots, and
 * derives totals from them. Each getTotal method and getAttackValue walks equipSlots, looks each
 * id up in ItemCatalog, adds that item's matching bonus (0 when the lookup gives null) and then
 * one of the character's own fields. Some totals return that raw sum and the rest clamp it to a
 * fixed range. StepCondition reads faceId, level, power and speed and calls hasEquip to test story
 * conditions, and the two state vectors are created lazily on first access through their getters.
 */
package unnamed;

import java.util.Vector;

public final class Character2 {
  public int faceId;
  public String name;
  public String nickname;
  public String faceName = "none_face";
  public String title = "";
  public String description = "";
  public String iconName = "";
  public String flavor = "";
  public String notes = "";
  public String tagline = "";
  public String extraText = "";
  public int power;
  public int defenseBonus;
  public int speed;
  public int magicBase;
  public int experience;
  public int nextLevelExperience;
  public int level;
  public int maxLevel;
  public int bonusMagic;
  public int hpMax;
  public int bonusDefense;
  public int stamina;
  public int baseHp;
  public int baseMp;
  public int bonusSpeed;
  public int bonusLuck;
  public int baseSpeed;
  public int itemBonusHp;
  public int itemBonusCrit;
  public int hitBonus;
  public boolean isLeader;
  /**
   * Static and shared by every instance, but read only when equipSlots is initialised, so changing
   * it affects characters built afterwards, not existing ones.
   */
  public static int maxSlots = 5;
  public int[] skillIds;
  public int[] buffIds;
  public int[] equipIds;
  public Vector stateList;
  /**
   * Created on demand by getPendingStates, so it stays null until that method is called once.
   */
  private Vector pendingStates;
  public int[] talentIds;
  /**
   * The getEquipSlot0 to getEquipSlot4 methods hard-code indices 0 to 4, so shrinking this array
   * breaks them.
   */
  public int[] equipSlots = new int[maxSlots];
  public int mp;
  public int exp;
  public int gold;
  public int[][] skillEntries;
  public int[] levelTable;

  public final Vector getPendingStates() {
    if (this.pendingStates == null) {
      this.pendingStates = new Vector();
    }
    return this.pendingStates;
  }

  /**
   * Unlike the clamped totals below, the HP sum is returned as is, so it can be 0 or below if the
   * item bonuses and baseHp are.
   */
  public final int getTotalHp() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.hpBonus : 0;
    }
    return total + this.baseHp;
  }

  public final int getTotalMp() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.mpBonus : 0;
    }
    return total + this.baseMp;
  }

  /**
   * The type argument only picks the cap: 0 limits the result to 1..9999, any other value to
   * 1..99999. Example: item attack bonuses of 12000 plus defenseBonus 50 give 12050, returned as
   * 9999 for type 0 and 12050 otherwise.
   */
  public final int getAttackValue(int type) {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.attackBonus : 0;
    }
    total += this.defenseBonus;
    int maxVal;
    int capVal;
    if (type == 0) {
      maxVal = Math.max(total, 1);
      capVal = 9999;
    } else {
      maxVal = Math.max(total, 1);
      capVal = 99999;
    }
    return Math.min(maxVal, capVal);
  }

  /**
   * Adds magicBase to the item defence bonuses and clamps to 1..9999; the speed, magic, luck and
   * agility totals below cap at 999 instead.
   */
  public final int getTotalDefense() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.defenseBonus : 0;
    }
    total += this.magicBase;
    return Math.min(Math.max(total, 1), 9999);
  }

  public final int getTotalSpeed() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.speedBonus : 0;
    }
    total += this.bonusMagic;
    // Example: item bonuses summing to -5 with bonusMagic 3 give -2, which the lower bound raises
    // to 1.
    return Math.min(Math.max(total, 1), 999);
  }

  public final int getTotalMagic() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.magicBonus : 0;
    }
    total += this.bonusDefense;
    return Math.min(Math.max(total, 1), 999);
  }

  public final int getTotalLuck() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.luckBonus : 0;
    }
    total += this.bonusSpeed;
    return Math.min(Math.max(total, 1), 999);
  }

  public final int getTotalAgility() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.agilityBonus : 0;
    }
    total += this.bonusLuck;
    return Math.min(Math.max(total, 1), 999);
  }

  public final int getTotalCrit() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.critBonus : 0;
    }
    total += this.itemBonusCrit;
    // Crit is the only total capped at 100, so the result always lies in 1..100.
    return Math.min(Math.max(total, 1), 100);
  }

  public final Vector getStateList() {
    if (this.stateList == null) {
      this.stateList = new Vector();
    }
    return this.stateList;
  }

  /**
   * Keeps names unique. The list is reached through getStateList, so it is made on first use.
   */
  public final void addState(String name) {
    for (int i = 0; i < this.getStateList().size(); i++) {
      String s = (String) this.stateList.elementAt(i);
      if (s.equals(name)) {
        return;
      }
    }
    // stateList is non-null here because the loop condition called getStateList at least once,
    // even when the list was empty.
    this.stateList.addElement(name);
  }

  public final void removeState(String name) {
    // Removes at most one entry and returns at once; an absent name leaves the list unchanged.
    for (int i = 0; i < this.getStateList().size(); i++) {
      String s = (String) this.stateList.elementAt(i);
      if (s.equals(name)) {
        this.stateList.removeElementAt(i);
        return;
      }
    }
  }

  public final int getEquipSlot0() {
    return this.equipSlots[0];
  }

  public final int getEquipSlot1() {
    return this.equipSlots[1];
  }

  public final int getEquipSlot2() {
    return this.equipSlots[2];
  }

  public final int getEquipSlot3() {
    return this.equipSlots[3];
  }

  public final int getEquipSlot4() {
    return this.equipSlots[4];
  }

  /**
   * A new character holds 0 in every slot, so hasEquip(0) is true until the slots are filled.
   */
  public final boolean hasEquip(int itemId) {
    for (int i = 0; i < this.equipSlots.length; i++) {
      if (this.equipSlots[i] == itemId) {
        return true;
      }
    }
    return false;
  }

  /**
   * No range check: a slot outside 0..equipSlots.length-1 throws ArrayIndexOutOfBoundsException.
   */
  public final void setEquipSlot(int slot, int value) {
    this.equipSlots[slot] = value;
  }

  /**
   * Returns whatever ItemCatalog gives for the stored id; the totals treat a null result as a slot
   * contributing nothing.
   */
  public final ItemData getItemAt(int slotIndex) {
    return ItemCatalog.getItem(this.equipSlots[slotIndex]);
  }

  /**
   * Adds itemBonusHp to the item hit bonuses and, like getTotalHp, applies no clamp.
   */
  public final int getTotalHit() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.hitBonus : 0;
    }
    return total + this.itemBonusHp;
  }

  /**
   * Adds baseSpeed to the item skill bonuses, also without a clamp.
   */
  public final int getTotalSkill() {
    int total = 0;
    for (int i = 0; i < this.equipSlots.length; i++) {
      ItemData item = ItemCatalog.getItem(this.equipSlots[i]);
      total += item != null ? item.skillBonus : 0;
    }
    return total + this.baseSpeed;
  }
}
