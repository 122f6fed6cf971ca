// Stand-in for the host framework.
package restx.security;

public class PermissionFactory {
    public Permission hasRole(String role) {
        return roles -> roles.contains(role);
    }
}
