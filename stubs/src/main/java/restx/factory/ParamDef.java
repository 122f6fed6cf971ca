// Stand-in for the host framework: a parameter definition.
package restx.factory;

import restx.common.TypeReference;

public final class ParamDef {
    public static <T> ParamDef of(TypeReference<T> type, String name) {
        return new ParamDef();
    }
}
