/*
 * Checks a member read from the party by id. Totals add item bonuses from the catalog to the
 * member's values, and attack value 0 is clamped to 1..9999 while value 1 is not. Crit is capped
 * at 100, and state names stay unique even when the member starts without a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MemberTest {
  @Test
  public void totalsAddTheCatalogItemsAndClamp() throws Exception {
    Character2 member = Party.read(1);
    assertNull(ItemCatalog.getItem(member.getEquipSlot1()));
    assertEquals(30 + 10, member.getTotalHp());
    assertEquals(10 + 5, member.getTotalCrit());
    member.setEquipSlot(1, 1);
    assertEquals(30 + 10 + 10, member.getTotalHp());
    member.defenseBonus = -5;
    // A bonus of -5 is raised to 1, and 12000 is cut to 9999 for index 0 but kept for index 1.
    assertEquals(1, member.getAttackValue(0));
    member.defenseBonus = 12000;
    assertEquals(9999, member.getAttackValue(0));
    assertEquals(12000, member.getAttackValue(1));
    member.itemBonusCrit = 500;
    assertEquals(100, member.getTotalCrit());
  }

  @Test
  public void statesStayUniqueOnAMemberWithoutAList() throws Exception {
    Character2 member = Party.read(2);
    // Adding "a" twice and removing it once leaves only "b", so a duplicate is never stored twice.
    member.addState("a");
    member.addState("a");
    member.addState("b");
    member.removeState("a");
    assertEquals(1, member.getStateList().size());
    assertTrue(member.getStateList().contains("b"));
  }
}
