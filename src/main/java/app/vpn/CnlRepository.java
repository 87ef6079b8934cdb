/*
 * Loads CNL entries from a directory path given as a string.
 */
package app.vpn;

import java.util.List;

public interface CnlRepository {
    TaggedLogger LOG = new TaggedLogger("CnlRepository");

    List<CnlEntry> loadCnls(String externalStorageDirectory);
}
