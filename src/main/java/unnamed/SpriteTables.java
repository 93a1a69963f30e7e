/*
 * Groups static settings, per-instance counters and flag arrays with a set of 93 byte buffers,
 * plus the lookup of sprite playback data used by EffectSprite. The buffers are reached by a
 * numeric index through getDataBuffer, and orderTable lists every index that method answers, in
 * buffer order, so getDataBuffer(orderTable[k]) returns buffer number k+1. loadSpriteInfo is
 * static and builds a fresh SpriteInfo and delay array on each call, so changing a returned object
 * does not affect later lookups.
 */
package unnamed;

public final class SpriteTables {
  /**
   * Static, so these settings are shared by every SpriteTables instance rather than stored per
   * object.
   */
  public static int defaultCap = 99999;
  public static boolean debugFlag = false;
  public static boolean soundOn = false;
  public static boolean pauseFlag = false;
  public static boolean enabledFlag = true;
  public static String primaryText;
  public static String secondaryText;
  /**
   * Per-instance defaults; each new SpriteTables starts with these values.
   */
  public String label = "";
  public byte kind = 0;
  public int speed = 10;
  public byte radius = 7;
  public byte sizeClass = 9;
  public byte tier = 4;
  public byte level = 4;
  /**
   * Fixed at 59 entries, all starting false, so any index from 0 to 58 is valid.
   */
  public boolean[] flags = new boolean[59];
  /**
   * Starts as an empty array rather than null, so its length can be read without a null check.
   */
  public int[] extraIds = new int[0];
  /**
   * Thirteen counters, all starting at zero.
   */
  public int[] counters = new int[13];
  /**
   * Holds 93 distinct indices, one per buffer field, so walking it and calling getDataBuffer on
   * each entry visits every buffer exactly once and never gets null. For example, entry 0 is 0 and
   * gives dataBuf01, entry 1 is 30 and gives dataBuf02. Adding a buffer needs both a new entry
   * here and a matching case in getDataBuffer, or the two fall out of step.
   */
  public short[] orderTable = {
    0, 30, 35, 116, 3, 5, 55, 6, 7, 8, 9, 24, 115, 10, 11, 12, 13, 15, 16, 17,
    18, 19, 20, 21, 23, 26, 27, 29, 32, 36, 37, 34, 92, 38, 39, 40, 48, 42,
    43, 44, 46, 49, 68, 69, 70, 50, 51, 54, 56, 78, 79, 80, 81, 58, 60, 76,
    77, 61, 62, 82, 83, 63, 64, 84, 90, 91, 67, 71, 72, 73, 74, 75, 93, 94,
    95, 101, 102, 103, 104, 105, 106, 107, 109, 110, 111, 114, 112, 113, 96,
    97, 98, 99, 117
  };
  /**
   * Buffer sizes differ, from 1 byte for most up to 55; each array is allocated once with the
   * object and getDataBuffer hands out that same array every time, so writes through the returned
   * reference persist in the object.
   */
  public byte[] dataBuf01 = new byte[33];
  public byte[] dataBuf02 = new byte[1];
  public byte[] dataBuf03 = new byte[1];
  public byte[] dataBuf04 = new byte[1];
  public byte[] dataBuf05 = new byte[3];
  public byte[] dataBuf06 = new byte[10];
  public byte[] dataBuf07 = new byte[8];
  public byte[] dataBuf08 = new byte[1];
  public byte[] dataBuf09 = new byte[1];
  public byte[] dataBuf10 = new byte[1];
  public byte[] dataBuf11 = new byte[1];
  public byte[] dataBuf12 = new byte[1];
  public byte[] dataBuf13 = new byte[1];
  public byte[] dataBuf14 = new byte[1];
  public byte[] dataBuf15 = new byte[1];
  public byte[] dataBuf16 = new byte[1];
  public byte[] dataBuf17 = new byte[1];
  public byte[] dataBuf18 = new byte[1];
  public byte[] dataBuf19 = new byte[1];
  public byte[] dataBuf20 = new byte[1];
  public byte[] dataBuf21 = new byte[1];
  public byte[] dataBuf22 = new byte[1];
  public byte[] dataBuf23 = new byte[1];
  public byte[] dataBuf24 = new byte[1];
  public byte[] dataBuf25 = new byte[7];
  public byte[] dataBuf26 = new byte[1];
  public byte[] dataBuf27 = new byte[1];
  public byte[] dataBuf28 = new byte[1];
  public byte[] dataBuf29 = new byte[52];
  public byte[] dataBuf30 = new byte[1];
  public byte[] dataBuf31 = new byte[1];
  public byte[] dataBuf32 = new byte[3];
  public byte[] dataBuf33 = new byte[1];
  public byte[] dataBuf34 = new byte[50];
  public byte[] dataBuf35 = new byte[1];
  public byte[] dataBuf36 = new byte[1];
  public byte[] dataBuf37 = new byte[1];
  public byte[] dataBuf38 = new byte[55];
  public byte[] dataBuf39 = new byte[1];
  public byte[] dataBuf40 = new byte[1];
  public byte[] dataBuf41 = new byte[1];
  public byte[] dataBuf42 = new byte[44];
  public byte[] dataBuf43 = new byte[1];
  public byte[] dataBuf44 = new byte[1];
  public byte[] dataBuf45 = new byte[1];
  public byte[] dataBuf46 = new byte[1];
  public byte[] dataBuf47 = new byte[1];
  public byte[] dataBuf48 = new byte[6];
  public byte[] dataBuf49 = new byte[1];
  public byte[] dataBuf50 = new byte[3];
  public byte[] dataBuf51 = new byte[2];
  public byte[] dataBuf52 = new byte[1];
  public byte[] dataBuf53 = new byte[1];
  public byte[] dataBuf54 = new byte[1];
  public byte[] dataBuf55 = new byte[1];
  public byte[] dataBuf56 = new byte[1];
  public byte[] dataBuf57 = new byte[1];
  public byte[] dataBuf58 = new byte[1];
  public byte[] dataBuf59 = new byte[1];
  public byte[] dataBuf60 = new byte[3];
  public byte[] dataBuf61 = new byte[1];
  public byte[] dataBuf62 = new byte[1];
  public byte[] dataBuf63 = new byte[1];
  public byte[] dataBuf64 = new byte[3];
  public byte[] dataBuf65 = new byte[1];
  public byte[] dataBuf66 = new byte[1];
  public byte[] dataBuf67 = new byte[1];
  public byte[] dataBuf68 = new byte[1];
  public byte[] dataBuf69 = new byte[1];
  public byte[] dataBuf70 = new byte[1];
  public byte[] dataBuf71 = new byte[1];
  public byte[] dataBuf72 = new byte[1];
  public byte[] dataBuf73 = new byte[1];
  public byte[] dataBuf74 = new byte[1];
  public byte[] dataBuf75 = new byte[1];
  public byte[] dataBuf76 = new byte[1];
  public byte[] dataBuf77 = new byte[1];
  public byte[] dataBuf78 = new byte[1];
  public byte[] dataBuf79 = new byte[1];
  public byte[] dataBuf80 = new byte[1];
  public byte[] dataBuf81 = new byte[1];
  public byte[] dataBuf82 = new byte[1];
  public byte[] dataBuf83 = new byte[1];
  public byte[] dataBuf84 = new byte[1];
  public byte[] dataBuf85 = new byte[1];
  public byte[] dataBuf86 = new byte[1];
  public byte[] dataBuf87 = new byte[1];
  public byte[] dataBuf88 = new byte[1];
  public byte[] dataBuf89 = new byte[3];
  public byte[] dataBuf90 = new byte[3];
  public byte[] dataBuf91 = new byte[3];
  public byte[] dataBuf92 = new byte[3];
  public byte[] dataBuf93 = new byte[1];
  /**
   * Static like the settings above, so it is shared by all instances.
   */
  public static int baseSize = 96;

  /**
   * Indices are sparse: values absent from orderTable, such as 1, 2, 4, 14 or anything above 117,
   * fall to the default and return null, so callers must check the result. The mapping does not
   * follow field order; for example index 24 returns dataBuf12 and index 116 returns dataBuf04.
   */
  public final byte[] getDataBuffer(int index) {
    switch (index) {
      case 0: return this.dataBuf01;
      case 3: return this.dataBuf05;
      case 5: return this.dataBuf06;
      case 6: return this.dataBuf08;
      case 7: return this.dataBuf09;
      case 8: return this.dataBuf10;
      case 9: return this.dataBuf11;
      case 10: return this.dataBuf14;
      case 11: return this.dataBuf15;
      case 12: return this.dataBuf16;
      case 13: return this.dataBuf17;
      case 15: return this.dataBuf18;
      case 16: return this.dataBuf19;
      case 17: return this.dataBuf20;
      case 18: return this.dataBuf21;
      case 19: return this.dataBuf22;
      case 20: return this.dataBuf23;
      case 21: return this.dataBuf24;
      case 23: return this.dataBuf25;
      case 24: return this.dataBuf12;
      case 26: return this.dataBuf26;
      case 27: return this.dataBuf27;
      case 29: return this.dataBuf28;
      case 30: return this.dataBuf02;
      case 32: return this.dataBuf29;
      case 34: return this.dataBuf32;
      case 35: return this.dataBuf03;
      case 36: return this.dataBuf30;
      case 37: return this.dataBuf31;
      case 38: return this.dataBuf34;
      case 39: return this.dataBuf35;
      case 40: return this.dataBuf36;
      case 42: return this.dataBuf38;
      case 43: return this.dataBuf39;
      case 44: return this.dataBuf40;
      case 46: return this.dataBuf41;
      case 48: return this.dataBuf37;
      case 49: return this.dataBuf42;
      case 50: return this.dataBuf46;
      case 51: return this.dataBuf47;
      case 54: return this.dataBuf48;
      case 55: return this.dataBuf07;
      case 56: return this.dataBuf49;
      case 58: return this.dataBuf54;
      case 60: return this.dataBuf55;
      case 61: return this.dataBuf58;
      case 62: return this.dataBuf59;
      case 63: return this.dataBuf62;
      case 64: return this.dataBuf63;
      case 67: return this.dataBuf67;
      case 68: return this.dataBuf43;
      case 69: return this.dataBuf44;
      case 70: return this.dataBuf45;
      case 71: return this.dataBuf68;
      case 72: return this.dataBuf69;
      case 73: return this.dataBuf70;
      case 74: return this.dataBuf71;
      case 75: return this.dataBuf72;
      case 76: return this.dataBuf56;
      case 77: return this.dataBuf57;
      case 78: return this.dataBuf50;
      case 79: return this.dataBuf51;
      case 80: return this.dataBuf52;
      case 81: return this.dataBuf53;
      case 82: return this.dataBuf60;
      case 83: return this.dataBuf61;
      case 84: return this.dataBuf64;
      case 90: return this.dataBuf65;
      case 91: return this.dataBuf66;
      case 92: return this.dataBuf33;
      case 93: return this.dataBuf73;
      case 94: return this.dataBuf74;
      case 95: return this.dataBuf75;
      case 96: return this.dataBuf89;
      case 97: return this.dataBuf90;
      case 98: return this.dataBuf91;
      case 99: return this.dataBuf92;
      case 101: return this.dataBuf76;
      case 102: return this.dataBuf77;
      case 103: return this.dataBuf78;
      case 104: return this.dataBuf79;
      case 105: return this.dataBuf80;
      case 106: return this.dataBuf81;
      case 107: return this.dataBuf82;
      case 109: return this.dataBuf83;
      case 110: return this.dataBuf84;
      case 111: return this.dataBuf85;
      case 112: return this.dataBuf87;
      case 113: return this.dataBuf88;
      case 114: return this.dataBuf86;
      case 115: return this.dataBuf13;
      case 116: return this.dataBuf04;
      case 117: return this.dataBuf93;
      default: return null;
    }
  }

  /**
   * Only 1 has a case; every other value returns null, and EffectSprite reads fields of the result
   * straight away, so an effect it loads needs its own case here.
   */
  public static SpriteInfo loadSpriteInfo(int which) {
    switch (which) {
      case 1:
        // EffectSprite reads one delay per frame, for each index below frameCount, so this array
        // needs at least frameCount entries; it has eight.
        return new SpriteInfo("push.png", 0, 1, 8,
          new int[] { 50, 50, 70, 70, 100, 100, 100, 100 });
      default:
        return null;
    }
  }
}
