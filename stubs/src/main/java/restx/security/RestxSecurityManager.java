// Stand-in for the host framework: Basic auth of one user, admin.
package restx.security;

import com.google.common.collect.ImmutableSet;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import restx.RestxRequest;
import restx.RestxRequestMatch;

public class RestxSecurityManager {
    public void check(RestxRequest request, RestxRequestMatch match, Permission permission) {
        // Roles come from Basic auth against this property, not from RESTX's session principal.
        String password = System.getProperty("admin.password");
        boolean admin = password != null && ("Basic " + Base64.getEncoder().encodeToString(
                ("admin:" + password).getBytes(StandardCharsets.UTF_8))).equals(request.getHeader("Authorization"));
        if (!permission.has(admin ? ImmutableSet.of("restx-admin") : ImmutableSet.<String>of())) {
            throw new UnauthorizedException();
        }
    }

    /** Answered 401 with a Basic challenge. */
    public static class UnauthorizedException extends RuntimeException {
        public UnauthorizedException() {
            super("unauthorized");
        }
    }
}
