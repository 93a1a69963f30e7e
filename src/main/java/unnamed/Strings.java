package unnamed;

/**
 * The texts of the level-up messages.
 */
public final class Strings {
  /**
   * Labels of the nine stats in the order levelUp reports them.
   */
  public static String[] getStatLabels() {
    return new String[] { "生命上限+", "法力上限+", "力量+", "體質+", "靈力+", "耐力+", "命中+", "閃避+", "法術+" };
  }

  public static String getLevelUpSuffix() {
    return " 升級了！";
  }

  public static String getSkillLearnPrefix() {
    return "學會 ";
  }
}
