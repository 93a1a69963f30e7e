/*
 * Resolves one combat action between two Combatants and also applies level gains and team rolls.
 * attack resets the result fields, rolls whether the action lands, then rolls a critical and
 * computes damage, which also changes the defender's power. resolveTurn may expire the target's
 * effects, then rolls a second hit that applies weapon, item or effect modifiers. actionType picks
 * the branch in every roll: 0 uses item slot 0, 1 an Effect and 2 an item, with some branches
 * reading the pending ones from GameState.current. Each roll draws d100 in 1..100 and succeeds
 * when it is at or below a percent chance.
 */
package unnamed;

import java.util.Vector;

public final class HitResolver {
	/**
	 * Damage from the last attack; it stays 0 on a miss.
	 */
	public int damage;
	public boolean critical = false;

	public boolean hit = false;

	public boolean secondHit = false;

	public static boolean pending = false;

	/**
	 * Callers read the result from the fields afterwards. critical has to be set before
	 * computeDamage runs, because a critical doubles damage. An exception in either step is
	 * printed and leaves damage at 0.
	 */
	public final void attack(Combatant combatant, Combatant target) {
		System.out.println(new StringBuffer().append(combatant.character.name)
			.append("攻擊 ").append(target.character.name).toString());

		this.hit = false;
		this.critical = false;
		this.secondHit = false;
		this.damage = 0;
		int[] attackerStats = Skill.statBonuses(combatant.effects);
		int[] defenderStats = Skill.statBonuses(target.effects);

		this.hit = rollHitCheck(combatant.character, target, attackerStats,
			defenderStats, combatant.actionType);
		try {
			if (this.hit) {
				this.critical = rollCritical(combatant.character,
					combatant.actionType);
				this.damage = computeDamage(combatant.character,
					target.character, attackerStats, defenderStats,
					combatant.actionType, combatant.actionPower);
			}
		} catch (Exception e) {
			System.err.println("second hit check err!!");
			e.printStackTrace();
		}
	}

	/**
	 * Type 0 always rolls effect expiry on the target, type 1 only when the pending effect's
	 * amount is positive, and type 2 never. If the second hit succeeds, the bonus arrays of item
	 * slot 0, the pending item or the pending effect go to the target. With type 0 and no item in
	 * slot 0, nothing is applied.
	 */
	public final void resolveTurn(Combatant combatant, Combatant target) {
		pending = false;
		int[] attackerStats = Skill.statBonuses(combatant.effects);
		int[] defenderStats = Skill.statBonuses(target.effects);
		switch (combatant.actionType) {
		case 0:
			expireEffects(target);
			break;
		case 1:
			if (GameState.current.pendingEffect.amount > 0) {
				expireEffects(target);
			}
			break;
		case 2:
			break;
		}

		this.secondHit = rollSecondHit(combatant.character, target.character,
			attackerStats, defenderStats, combatant.actionType);

		if (this.secondHit) {
			int[] bonusA = null;
			int[] bonusB = null;
			Combatant statusTarget = null;
			switch (combatant.actionType) {
			case 0:
				ItemData weapon = combatant.character.getItemAt(0);
				if (weapon != null) {
					bonusA = weapon.bonusStatsA;
					bonusB = weapon.bonusStatsB;
					statusTarget = target;
				}
				break;
			case 2:
				ItemData pendingItem = GameState.current.pendingItem;
				bonusA = pendingItem.bonusStatsA;
				bonusB = pendingItem.bonusStatsB;
				statusTarget = target;
				break;
			case 1:
				Effect pendingEffect = GameState.current.pendingEffect;
				bonusA = pendingEffect.bonusStatsA;
				bonusB = pendingEffect.bonusStatsB;
				statusTarget = target;
			}

			if (statusTarget != null)
				Skill.applyModifiers(statusTarget, bonusA, bonusB);
		}
	}

	private static boolean rollCritical(Character2 character, byte type) {
		// nextInt()>>>16 gives 0..65535, so d100 falls in 1..100. A chance of 0 or less never
		// succeeds and a chance of 100 always does.
		int d100 = RandomSource.random.nextInt() >>> 16;
		d100 = d100 % 100 + 1;
		int chance = 0;

		// Only type 0 can be critical; types 1 and 2, and any other type, have chance 0.
		switch (type) {
		case 0:
			chance = character.getTotalCrit();
			break;
		case 2:
			chance = 0;
			break;
		case 1:
			chance = 0;
		}
		if (d100 <= chance)
			return true;
		return false;
	}

	private static boolean rollHitCheck(Character2 source, Combatant target,
		int[] attackerBonus, int[] defenderBonus, byte type) {
		int d100 = RandomSource.random.nextInt() >>> 16;
		d100 = d100 % 100 + 1;
		int chance = 0;
		System.out.println(new StringBuffer().append(">命中落點：").append(d100).toString());

		boolean autoHit = Skill.hasAutoHit(target.effects);

		switch (type) {
		case 0:
			if (autoHit)
				return true;

			// Bonuses act as percentages of the stats. Example: luck 50 with bonus 100 gives 50
			// and agility 20 with bonus 100 gives 20, so chance 30 hits on rolls 1..30. A negative
			// chance always misses.
			chance = source.getTotalLuck() * attackerBonus[8] / 100 -
				target.character.getTotalAgility() * defenderBonus[9] / 100;

			System.out.println(new StringBuffer().append(">>命中機率：").append(chance).toString());
			break;
		case 2:
			ItemData pendingItem = GameState.current.pendingItem;
			// Kinds 3 and 4 land only on a target whose power is 0, kinds 1 and 2 only on a target
			// with nonzero power, and all other kinds always land.
			if (pendingItem.kind == 3 || pendingItem.kind == 4) {
				if (target.character.power != 0)
					return false;
				return true;
			}

			if ((pendingItem.kind == 1 || pendingItem.kind == 2) &&
				target.character.power == 0) {
				return false;
			}

			return true;

		case 1:
			// Type 1 always lands, whatever the auto-hit check gives. Any type other than 0, 1 or
			// 2 falls through with chance 0 and misses.
			Effect pendingEffect = GameState.current.pendingEffect;
			if ((pendingEffect.amount >= 0) && (autoHit)) {
				return true;
			}

			return true;
		}

		if (d100 <= chance)
			return true;
		return false;
	}

	private static boolean rollSecondHit(Character2 source, Character2 target,
		int[] attackerBonus, int[] defenderBonus, byte type) {
		int d100 = RandomSource.random.nextInt() >>> 16;
		d100 = d100 % 100 + 1;

		int chance = 0;
		// magicRatio is used only by type 1, and its divisor falls back to 1 when the attacker's
		// magic is 0 or less. Example: defender 40 and attacker 80 give 8*40/80 = 4.
		int defenderMagic = target.getTotalMagic() * defenderBonus[4] / 100;
		int attackerMagic = source.getTotalMagic() * attackerBonus[4] / 100;
		int magicRatio = 8 * defenderMagic / (attackerMagic > 0 ? attackerMagic
			: 1);

		switch (type) {
		case 0:
			ItemData weapon = source.getItemAt(0);

			if ((weapon == null) || ((weapon.bonusStatsA == null) &&
				(weapon.bonusStatsB == null))) {
				return false;
			}
			// A second hit needs an item in slot 0 with at least one bonus array, and hitRate is
			// its percent chance.
			chance = weapon.hitRate;
			break;
		case 2:
			ItemData pendingItem = GameState.current.pendingItem;

			if ((pendingItem.bonusStatsA == null) &&
				(pendingItem.bonusStatsB == null)) {
				return false;
			}
			return true;

		case 1:
			System.out.println("second hit");

			Effect pendingEffect = GameState.current.pendingEffect;

			if ((pendingEffect.bonusStatsA == null) &&
				(pendingEffect.bonusStatsB == null)) {
				return false;
			}

			// A negative amount always succeeds. Otherwise, ratio 4 with rate 50 gives chance 100
			// - 2 = 98.
			if (pendingEffect.amount < 0) {
				chance = 100;
			} else {
				chance = 100 - (magicRatio * pendingEffect.rate / 100);
			}
		}

		if (d100 <= chance)
			return true;
		return false;
	}

	/**
	 * Returns the damage and subtracts it from defender.power. Type 1 subtracts only when its kind
	 * or power condition holds, and other types return 0. Negative damage raises power.
	 */
	private int computeDamage(Character2 attacker, Character2 defender,
		int[] attackerBonus, int[] defenderBonus, byte actionType,
		int actionPower) {
		int damage = 0;
		int bp = 0;
		int resistance = 0;
		int magicPoint = 0;
		Effect pendingEffect = null;
		ItemData pendingItem = null;

		switch (actionType) {
		case 0:
			int attack = attacker.getTotalHp() * attackerBonus[6] / 100 +
				attacker.getTotalSpeed() * attackerBonus[2] / 100;

			int defense = defender.getTotalMp() * defenderBonus[7] / 100 +
				defender.hitBonus * defenderBonus[3] / 100;

			// Example: attack 100 and defense 60 give powerGap 70, bp 35 and dp 34.
			int powerGap = attack - defense / 2;
			bp = powerGap / 2;

			// Evaluated left to right: defense 60 gives 480/2 = 240, then 240/7 = 34.
			int dp = defense * 8 / 2 / 7;

			// A negative gap gives a flat 1, which a critical doubles to 2. Otherwise, with attack
			// 100 at or above dp 34, damage is bp plus (0 or 1) times -1..1 plus -1..1, so 33..37.
			// Below dp, damage is a random 0..attack/16-2, or 0 once that divisor falls back to 1.
			if (powerGap < 0) {
				damage = 1;
			} else {
				// a weak attacker only scratches the defender
				damage = attack < dp ? (RandomSource.random.nextInt() >>> 16) %
					(attack / 16 - 1 > 0 ? attack / 16 - 1 : 1)
					: bp + (RandomSource.random.nextInt() >>> 16) %
					(bp > 16 ? bp / 16 : 1) * ((RandomSource.random.nextInt() >>> 16) % 3 - 1) +
					(RandomSource.random.nextInt() >>> 16) % 3 - 1;
			}

			if (this.critical) {
				damage *= 2;
			}

			if (damage < 0) {
				damage = 0;
			}
			defender.power -= damage;

			System.out.println(new StringBuffer().append("攻擊總值=").append(attack)
				.append(" 防禦總值=").append(defense).append(" BP=").append(bp).append(" 傷害值=")
				.append(damage).toString());
			break;

		case 1:
			pendingEffect = new Effect(actionPower);

			// Example: amount 20, skill 50 and bonus 100 give 20*150*100/10000 = 30. Resistance
			// applies only to positive amounts.
			if (pendingEffect.amount > 0) {
				magicPoint = pendingEffect.amount;

				magicPoint *= (100 + attacker.getTotalSkill());
				magicPoint = magicPoint * attackerBonus[10] / 10000;

				resistance = defender.getTotalHit() * defenderBonus[11] / 100;

			} else if (pendingEffect.amount < 0) {
				magicPoint = pendingEffect.amount;
			}

			int variance = pendingEffect.variance;
			// A percent in -variance..variance; for variance 10, the values 0..20 are shifted to
			// -10..10.
			int randomVariance = variance == 0 ? 0 : (RandomSource.random.nextInt() >>> 16) % (variance * 2 + 1) - variance;

			damage = magicPoint + magicPoint * randomVariance / 100;

			damage = damage * (100 - resistance) / 100;

			// Kinds 3 and 4 always apply; other kinds skip a defender whose power is already 0.
			if ((pendingEffect.kind == 3) || (pendingEffect.kind == 4) ||
				(defender.power != 0)) {
				defender.power -= damage;
			}
			break;
		case 2:
			pendingItem = ItemCatalog.getItem(actionPower);

			// Positive item power becomes a negative amount, which raises defender power. Negative
			// power is flipped and reduced by defender mp times scaling/20. Example: power -30, mp
			// 40 and scaling 5 give 30 - 10 = 20.
			if (pendingItem.power > 0) {
				magicPoint = -1 * pendingItem.power;
			} else if (pendingItem.power < 0) {
				magicPoint = -1 * pendingItem.power - defender.getTotalMp() * pendingItem.scaling / 20;
			}

			magicPoint *= 20;
			magicPoint /= 20;
			// critical is false here, since rollCritical gives every type except 0 chance 0.
			// Positive values are halved, so 20 becomes 10, while negative ones are kept.
			magicPoint *= (this.critical ? 2 : 1);
			magicPoint /= (magicPoint > 0 ? 2 : 1);

			// Any value % 1 is 0, so damage equals magicPoint.
			damage = magicPoint + magicPoint *
				((RandomSource.random.nextInt() >>> 16) % 1 - 0) / 100;
			defender.power -= damage;
			if (pendingItem.speedDelta != 0)
				defender.speed += pendingItem.speedDelta;
			// With item power 0, power does not change, and the returned value reports the speed
			// change negated.
			if (pendingItem.power == 0) {
				damage = -1 * pendingItem.speedDelta;
			}
		}

		return damage;
	}

	private static void expireEffects(Combatant combatant) {
		Vector effects = combatant.effects;
		if ((effects == null) || (effects.size() <= 0))
			return;
		int index = 0;
		while (index < effects.size()) {
			Skill effect = (Skill) effects.elementAt(index);
			if (effect != null) {
				int d100 = RandomSource.random.nextInt() >>> 16;
				d100 = d100 % 100 + 1;
				// Each effect is removed with a probability of expireChance percent, and the one
				// behind it is checked next; null entries are skipped.
				if (d100 <= effect.expireChance) {
					effects.removeElementAt(index--);
				}
			}
			index++;
		}
	}

	/**
	 * Spends experience on levels using LevelTable rows keyed by faceId and level. It adds a name
	 * line to messageQueue once per call, then one line per changed stat and one per skill
	 * learned. An exception is printed and ends leveling, and levels already gained are kept.
	 */
	public static void levelUp(Character2 character, Vector messageQueue) {
		boolean levelUp = false;
		// Nothing happens once level has reached maxLevel.
		if (character.level >= character.maxLevel)
			return;
		String[] statNames = Strings.getStatLabels();
		try {
			do {
				int[] newStatGains;

				// The table row for the current level gives the experience cost; a missing row
				// ends leveling.
				if ((newStatGains = LevelTable.get().lookup(character.faceId,
					character.level)) == null) {
					return;
				}

				if (character.experience >= newStatGains[0]) {
					character.experience -= newStatGains[0];
					character.level += 1;

					if (!levelUp) {
						// logStart marks where this batch of messages begins, unless it is already
						// set.
						if (GameState.current.logStart == 0) {
							GameState.current.logStart = messageQueue.size();
						}

						messageQueue.addElement(character.name +
							Strings.getLevelUpSuffix());
					}

					// Row for the new level. Each new value is compared with the old one so that
					// only changes are reported.
					newStatGains = LevelTable.get().lookup(character.faceId,
						character.level);

					// Index 0 is the cost of the next level and indexes 1..9 are the new stats,
					// reported under statNames[0..8]. power and speed are reset from
					// getAttackValue(0) and getTotalDefense right after their related stat
					// changes.
					character.nextLevelExperience = newStatGains[0];
					int statDelta = character.defenseBonus;
					character.defenseBonus = newStatGains[1];
					character.power = character.getAttackValue(0);

					if ((statDelta = character.defenseBonus - statDelta) != 0) {
						messageQueue.addElement(statNames[0] + statDelta);
					}
					statDelta = character.magicBase;
					character.magicBase = newStatGains[2];
					character.speed = character.getTotalDefense();

					if ((statDelta = character.magicBase - statDelta) != 0) {
						messageQueue.addElement(statNames[1] + statDelta);
					}
					statDelta = character.bonusMagic;
					character.bonusMagic = newStatGains[3];

					if ((statDelta = character.bonusMagic - statDelta) != 0) {
						messageQueue.addElement(statNames[2] + statDelta);
					}
					statDelta = character.hitBonus;
					character.hitBonus = newStatGains[4];

					if ((statDelta = character.hitBonus - statDelta) != 0) {
						messageQueue.addElement(statNames[3] + statDelta);
					}
					statDelta = character.bonusDefense;
					character.bonusDefense = newStatGains[5];

					if ((statDelta = character.bonusDefense - statDelta) != 0) {
						messageQueue.addElement(statNames[4] + statDelta);
					}
					statDelta = character.stamina;
					character.stamina = newStatGains[6];

					if ((statDelta = character.stamina - statDelta) != 0) {
						messageQueue.addElement(statNames[5] + statDelta);
					}
					statDelta = character.bonusSpeed;
					character.bonusSpeed = newStatGains[7];

					if ((statDelta = character.bonusSpeed - statDelta) != 0) {
						messageQueue.addElement(statNames[6] + statDelta);
					}
					statDelta = character.bonusLuck;
					character.bonusLuck = newStatGains[8];

					if ((statDelta = character.bonusLuck - statDelta) != 0) {
						messageQueue.addElement(statNames[7] + statDelta);
					}
					statDelta = character.baseSpeed;
					character.baseSpeed = newStatGains[9];

					if ((statDelta = character.baseSpeed - statDelta) != 0) {
						messageQueue.addElement(statNames[8] + statDelta);
					}
					int[][] skillEntries = character.skillEntries;
					if (skillEntries != null) {
						for (int i = 0; i < skillEntries.length; i++) {
							// Entries are [level, effect learned, effect replaced], and only rows
							// whose level equals the new level apply.
							if (skillEntries[i][0] != character.level)
								continue;
							// A nonzero third entry removes that earlier state before the learned
							// one is added.
							if (skillEntries[i][2] != 0) {
								Effect previous = new Effect(
									skillEntries[i][2]);
								character.removeState(String.valueOf(previous.name));
							}

							Effect learned = new Effect(skillEntries[i][1]);
							character.addState(String.valueOf(learned.name));

							messageQueue.addElement(Strings.getSkillLearnPrefix() +
								learned.description);
						}

					}

					// Loops so that enough experience can buy several levels in one call, up to
					// maxLevel.
					levelUp = true;
				} else {
					levelUp = false;
				}
			}while (levelUp && (character.level < character.maxLevel));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Averages total magic per side with integer division, so both arrays must be non-empty.
	 * Chance is 50 when either average is 0, otherwise 50 times their ratio: averages 60 and 40
	 * give 75, and a ratio of 2 or more always succeeds.
	 */
	public static boolean rollTeamAdvantage(Combatant[] source,
		Combatant[] target) {
		int d100 = RandomSource.random.nextInt() >>> 16;
		d100 = d100 % 100 + 1;
		int sourceMagic = 0;
		int targetMagic = 0;
		int chance = 0;

		for (int i = 0; i < source.length; i++) {
			sourceMagic += source[i].character.getTotalMagic();
		}

		for (int i = 0; i < target.length; i++) {
			targetMagic += target[i].character.getTotalMagic();
		}

		sourceMagic /= source.length;
		targetMagic /= target.length;

		if ((sourceMagic == 0) || (targetMagic == 0)) {
			chance = 50;
		} else {
			chance = 50 * sourceMagic / targetMagic;
		}

		if (d100 <= chance)
			return true;
		return false;
	}
}
