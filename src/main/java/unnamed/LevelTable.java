package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Level rows per faceId, read once from /text/LevelTable: a byte count of faces, then for each a
 * short faceId, a byte count of rows and ten shorts a row for levels 1 upward: the experience that
 * level costs, then the nine stats that levelUp sets.
 */
public final class LevelTable {
  private static LevelTable table;
  private Hashtable rows = new Hashtable();

  public static LevelTable get() throws IOException {
    if (table == null) {
      LevelTable loaded = new LevelTable();
      DataInputStream dis = new DataInputStream(GameState.openResource(LevelTable.class, "/text/LevelTable"));
      for (int faces = dis.readByte(); faces > 0; faces--) {
        int faceId = dis.readShort();
        int[][] levels = new int[dis.readByte()][10];
        for (int i = 0; i < levels.length; i++) {
          for (int j = 0; j < 10; j++) {
            levels[i][j] = dis.readShort();
          }
        }
        loaded.rows.put(new Integer(faceId), levels);
      }
      dis.close();
      table = loaded;
    }
    return table;
  }

  /**
   * The row of that level, or null for a face without rows or a level past its table.
   */
  public final int[] lookup(int faceId, int level) {
    int[][] levels = (int[][]) this.rows.get(new Integer(faceId));
    if (levels == null || level > levels.length) {
      return null;
    }
    return levels[level - 1];
  }
}
