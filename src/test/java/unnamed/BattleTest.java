/*
 * Tests the battle rules against member, effect and item records read from resources, each test
 * fixing its random rolls before the call it checks. The combatant helper builds a fighter from
 * /text/Member/id with a chosen action; HitResolver's attack, resolveTurn, rollTeamAdvantage and
 * levelUp are then checked by the power, damage, statuses and messages they leave.
 * GameState.current is shared, so pendingEffect or pendingItem is set before an effect or item is
 * used. The last test feeds a type 40 record through a script run and checks the whole fight.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import current.AVGMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

public class BattleTest {
  /**
   * actionType 0 attacks, 1 uses effect actionPower and 2 uses item actionPower, the same codes
   * Battle.takeTurns reads.
   */
  private static Combatant combatant(int memberId, int actionType, int actionPower) throws Exception {
    Combatant combatant = new Combatant();
    combatant.character = Party.read(memberId);
    combatant.actionType = (byte) actionType;
    combatant.actionPower = actionPower;
    return combatant;
  }

  @Test
  public void attackHitsMissesAndDoublesOnACritical() throws Exception {
    HitResolver resolver = new HitResolver();
    Combatant hero = combatant(1, 0, 0);
    Combatant bandit = combatant(3, 0, 0);
    // hit 1 against a chance of 55, critical 100 against 15, then the damage spread
    Emulator.rolls(new int[] { 0, 99, 0, 0, 1 });
    resolver.attack(hero, bandit);
    assertTrue(resolver.hit);
    assertFalse(resolver.critical);
    assertEquals(26, resolver.damage);
    assertEquals(80 - 26, bandit.character.power);
    // Only the critical roll changes, to 0, so the same hit doubles: 26 becomes 52 and power falls
    // from 54 to 2.
    Emulator.rolls(new int[] { 0, 0, 0, 0, 1 });
    resolver.attack(hero, bandit);
    assertTrue(resolver.critical);
    assertEquals(52, resolver.damage);
    // A first roll of 99 misses, so damage is 0 and power stays at 80 - 26 - 52 = 2.
    Emulator.rolls(new int[] { 99 });
    resolver.attack(hero, bandit);
    assertFalse(resolver.hit);
    assertEquals(0, resolver.damage);
    assertEquals(80 - 26 - 52, bandit.character.power);
  }

  @Test
  public void effectAndItemChangeTheTargetsPower() throws Exception {
    HitResolver resolver = new HitResolver();
    Combatant caster = combatant(2, 1, 1);
    Combatant bandit = combatant(3, 0, 0);
    // attack reads the effect from GameState.current rather than from the caster, so it is set
    // first.
    GameState.current.pendingEffect = new Effect(1);
    // amount 20 scaled by skill 30 gives 26; roll 10 is a spread of 0
    Emulator.rolls(new int[] { 0, 0, 10 });
    resolver.attack(caster, bandit);
    assertEquals(26, resolver.damage);
    assertEquals(80 - 26, bandit.character.power);
    Combatant healer = combatant(2, 2, 2);
    Combatant hero = combatant(1, 0, 0);
    hero.character.power = 50;
    GameState.current.pendingItem = ItemCatalog.getItem(2);
    Emulator.rolls(new int[] { 0, 0, 0 });
    resolver.attack(healer, hero);
    // Negative damage heals: power 50 rises by 40 to 90.
    assertEquals(-40, resolver.damage);
    assertEquals(90, hero.character.power);
  }

  @Test
  public void statusesLandAndExpire() throws Exception {
    HitResolver resolver = new HitResolver();
    Combatant caster = combatant(2, 1, 2);
    Combatant bandit = combatant(3, 0, 0);
    // Effect 2 carries two statuses, one taking all agility and one halving stat 4, which the
    // asserts below check.
    GameState.current.pendingEffect = new Effect(2);
    Emulator.rolls(new int[] { 0 });
    resolver.resolveTurn(caster, bandit);
    assertEquals(2, bandit.effects.size());
    assertTrue(Skill.hasAutoHit(bandit.effects));
    assertEquals(50, Skill.statBonuses(bandit.effects)[4]);
    // both statuses expire at 1 against 40; the sword's own status lands at 1 against 40
    Emulator.rolls(new int[] { 0, 0, 0 });
    // The attacker's turn ends both earlier statuses, so the one left has index 7 and the agility
    // lock is gone.
    resolver.resolveTurn(combatant(1, 0, 0), bandit);
    assertEquals(1, bandit.effects.size());
    assertEquals(7, ((Skill) bandit.effects.elementAt(0)).statIndex);
    assertFalse(Skill.hasAutoHit(bandit.effects));
  }

  @Test
  public void teamAdvantageFollowsTheMagicAverages() {
    Combatant strong = new Combatant();
    strong.character = new Character2();
    strong.character.bonusDefense = 60;
    Combatant weak = new Combatant();
    weak.character = new Character2();
    weak.character.bonusDefense = 40;
    Combatant[] party = { strong };
    Combatant[] foes = { weak };
    // With magic averages of 60 and 40, a roll of 74 gives the party the first move and 75 the
    // foes.
    Emulator.rolls(new int[] { 74, 75 });
    assertTrue(HitResolver.rollTeamAdvantage(party, foes));
    assertFalse(HitResolver.rollTeamAdvantage(party, foes));
  }

  @Test
  public void levelUpReportsStatsAndTheLearnedSkill() throws Exception {
    Character2 hero = Party.read(1);
    hero.experience = 100;
    Vector messages = new Vector();
    // Experience 100 pays 30 and then 60 for two levels, leaving 10 at level 3.
    HitResolver.levelUp(hero, messages);
    assertEquals(3, hero.level);
    assertEquals(100 - 30 - 60, hero.experience);
    assertEquals("阿明 升級了！", messages.elementAt(0));
    // Each of the two levels reports its hp gain once.
    assertEquals(2, count(messages, "生命上限+15"));
    assertEquals(1, count(messages, "學會 " + new Effect(1).description));
    assertTrue(hero.getStateList().contains("火球"));
    assertEquals(150, hero.getAttackValue(0));
    // one level below the top level of 5, with experience for two more
    hero.level = 4;
    hero.experience = 1000;
    // The top level stops the climb after 150 is spent, though experience is left over.
    HitResolver.levelUp(hero, messages);
    assertEquals(5, hero.level);
    assertEquals(1000 - 150, hero.experience);
  }

  /**
   * Counts exact matches; an empty queue gives 0.
   */
  private static int count(Vector messages, String message) {
    int count = 0;
    for (int i = 0; i < messages.size(); i++) {
      count += message.equals(messages.elementAt(i)) ? 1 : 0;
    }
    return count;
  }

  @Test
  public void battleFromTheScriptRunsToItsEnd() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // One action of type 40: enemy id 3, then three attack slots of power 0, taken by the party
    // first and the enemy after.
    out.writeShort(1);
    out.writeByte(40);
    out.writeByte(1);
    out.writeShort(3);
    out.writeByte(3);
    for (int i = 0; i < 3; i++) {
      out.writeByte(0);
      out.writeInt(0);
    }
    Game game = Emulator.game();
    int shown = game.messages.size();
    // A seeded source makes every roll of this fight repeat from run to run.
    RandomSource.random = new Random(7);
    Battle battle = (Battle) Emulator.run(bytes).elementAt(0);
    assertTrue(((Character2) battle.enemies.elementAt(0)).power <= 0);
    Character2 hero = (Character2) AVGMidlet.instance.party.members.elementAt(0);
    assertTrue(hero.power > 0);
    // Only a party win adds level-up messages, so growth shows the party won.
    assertTrue(game.messages.size() > shown);
  }
}
