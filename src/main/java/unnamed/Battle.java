package unnamed;

import current.AVGMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Script action of type 40: a battle of the party against the enemies its record names. The
 * record is a byte count of enemy member ids (shorts), then a byte count of actions, one for each
 * party member and then each enemy: a byte actionType and an int actionPower.
 */
public final class Battle extends Action {
  public Vector enemies = new Vector();
  public byte[] actionTypes;
  public int[] actionPowers;

  public Battle(DataInputStream dis) throws IOException {
    this.actionType = 40;
    for (int i = dis.readByte(); i > 0; i--) {
      this.enemies.addElement(Party.read(dis.readShort()));
    }
    this.actionTypes = new byte[dis.readByte()];
    this.actionPowers = new int[this.actionTypes.length];
    for (int i = 0; i < this.actionTypes.length; i++) {
      this.actionTypes[i] = dis.readByte();
      this.actionPowers[i] = dis.readInt();
    }
  }

  /**
   * Fights rounds until one side has no member whose power is above 0. Each round
   * rollTeamAdvantage picks the side that acts first. When the party wins, each member gains the
   * enemies' experience and levels up into the game's message queue, which stays on the screen a
   * while for each member.
   */
  public final void fight() {
    Vector members = AVGMidlet.instance.party.members;
    Combatant[] party = combatants(members, 0);
    Combatant[] foes = combatants(this.enemies, members.size());
    HitResolver resolver = new HitResolver();
    while (isStanding(party) && isStanding(foes)) {
      boolean partyFirst = HitResolver.rollTeamAdvantage(party, foes);
      takeTurns(resolver, partyFirst ? party : foes, partyFirst ? foes : party);
      takeTurns(resolver, partyFirst ? foes : party, partyFirst ? party : foes);
    }
    if (isStanding(party)) {
      int gain = 0;
      for (int i = 0; i < foes.length; i++) {
        gain += foes[i].character.experience;
      }
      for (int i = 0; i < party.length; i++) {
        party[i].character.experience += gain;
        HitResolver.levelUp(party[i].character, Game.instance.messages);
        Game.instance.update();
        Painter.delay(2000);
      }
    }
  }

  private Combatant[] combatants(Vector characters, int firstAction) {
    Combatant[] side = new Combatant[characters.size()];
    for (int i = 0; i < side.length; i++) {
      side[i] = new Combatant();
      side[i].character = (Character2) characters.elementAt(i);
      side[i].actionType = this.actionTypes[firstAction + i];
      side[i].actionPower = this.actionPowers[firstAction + i];
    }
    return side;
  }

  /**
   * A harmful action falls on the first foe standing, a healing one on the own side's member with
   * the lowest power.
   */
  private static void takeTurns(HitResolver resolver, Combatant[] side, Combatant[] foes) {
    for (int i = 0; i < side.length && isStanding(side) && isStanding(foes); i++) {
      Combatant combatant = side[i];
      if (combatant.character.power <= 0) {
        continue;
      }
      boolean healing = false;
      if (combatant.actionType == 1) {
        GameState.current.pendingEffect = new Effect(combatant.actionPower);
        healing = GameState.current.pendingEffect.amount < 0;
      } else if (combatant.actionType == 2) {
        GameState.current.pendingItem = ItemCatalog.getItem(combatant.actionPower);
        healing = GameState.current.pendingItem.power > 0;
      }
      Combatant target = healing ? side[0] : null;
      for (int j = 0; j < side.length && healing; j++) {
        if (side[j].character.power < target.character.power) {
          target = side[j];
        }
      }
      for (int j = 0; j < foes.length && target == null; j++) {
        if (foes[j].character.power > 0) {
          target = foes[j];
        }
      }
      resolver.attack(combatant, target);
      resolver.resolveTurn(combatant, target);
    }
  }

  private static boolean isStanding(Combatant[] side) {
    for (int i = 0; i < side.length; i++) {
      if (side[i].character.power > 0) {
        return true;
      }
    }
    return false;
  }
}
