// Stand-in for the host framework.
package restx.security;

import java.util.Set;

public interface Permission {
    boolean has(Set<String> roles);
}
