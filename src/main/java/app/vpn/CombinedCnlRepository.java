/*
 * Merges CNL entries from several repositories into one list, asking each repository in list order
 * with the same request. A repository that throws is logged and skipped, so the others still
 * contribute; with no repositories the result is an empty list.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.List;

public class CombinedCnlRepository implements CnlRepository {

    public static final TaggedLogger log = new TaggedLogger("CombinedCnlRepository");

    public final List<CnlRepository> repositories;

    public CombinedCnlRepository(List<CnlRepository> repositories) {
        this.repositories = repositories;
    }

    @Override
    public List<CnlEntry> loadCnls(String cnlRequest) {
        List<CnlEntry> entries = new ArrayList<>();
        for (CnlRepository repository : repositories) {
            try {
                entries.addAll(repository.loadCnls(cnlRequest));
            } catch (Throwable t) {
                log.warn(t);
            }
        }
        return entries;
    }
}
