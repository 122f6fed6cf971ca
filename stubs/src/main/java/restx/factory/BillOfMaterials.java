// Stand-in for the host framework: what an engine needs.
package restx.factory;

import java.util.Set;

public class BillOfMaterials {
    final Set<Factory.Query<?>> queries;

    public BillOfMaterials(Set<Factory.Query<?>> queries) {
        this.queries = queries;
    }
}
