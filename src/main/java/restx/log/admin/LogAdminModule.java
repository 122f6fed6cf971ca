package restx.log.admin;

import com.google.common.collect.ImmutableMap;

import restx.ResourcesRoute;
import restx.admin.AdminPage;

/**
 * The admin console's Log page and the route that serves it from the classpath.
 */
public class LogAdminModule {
    public AdminPage getLogAdminPage() {
        return new AdminPage("/@/ui/logs/", "Log");
    }

    public ResourcesRoute getLogResourcesRoute() {
        return new ResourcesRoute("LogUIRoute", "/@/ui/logs/", "restx/log/admin",
                ImmutableMap.of("", "index.html"));
    }
}
