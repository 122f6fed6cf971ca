/*
 * Runs the log admin endpoints end to end: start builds the factory's components and an HTTP
 * server, and each test talks to it through call, with or without the Basic credentials in ADMIN.
 * All tests share one server and, through logback, one logger context, so a level changed by one
 * test stays changed for the rest. The two tests that change or check levels therefore use
 * different loggers.
 */
package restx.log.admin;

import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.slf4j.LoggerFactory;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;

import restx.admin.AdminPage;
import restx.factory.Factory;
import restx.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogAdminTest {
    /**
     * Must stay in step with the password set in start, or every admin call is refused with 401.
     */
    private static final String ADMIN = "Basic YWRtaW46c2VjcmV0"; // admin:secret
    private static Factory factory;
    private static HttpServer server;
    private static String baseUrl;

    @BeforeClass
    public static void start() throws Exception {
        // Must be set before any request, because the security manager reads this property on
        // every check.
        System.setProperty("admin.password", "secret");
        factory = new Factory();
        server = StubServer.start(factory, 0);
        // The URL uses the port the server reports after binding, not the 0 it was given.
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/api";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static HttpResponse<String> call(String method, String path, String body, String auth)
            throws Exception {
        // A null body sends an empty body, which the reader turns into a null entity; a null auth
        // leaves out the header, so the caller has no roles.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path)).method(method,
                body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) {
            request.header("Authorization", auth);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void listsTheLogPageAndTheOperationsAsTheRouterDescribesThem() {
        assertEquals(Arrays.asList("admin page Log: " + baseUrl + "/@/ui/logs/",
                "GET /@/logs -> string, roles restx-admin, source restx.log.admin.LogAdminResource#getLogs()",
                "GET /@/loggers -> LIST[Logger], roles restx-admin,"
                        + " source restx.log.admin.LogAdminResource#getLoggers()",
                "PUT /@/loggers/{name}, path param name: string required, body param logger: Logger required"
                        + " -> Logger, roles restx-admin, source restx.log.admin.LogAdminResource#updateLogger("
                        + "java.lang.String,restx.log.admin.LogAdminResource.Logger)"),
                StubServer.describe(factory, baseUrl));
    }

    @Test
    public void refusesCallersWithoutCredentialsWithABasicChallenge() throws Exception {
        // Without the header the security manager sees no roles, so hasRole("restx-admin") fails
        // before the resource runs.
        HttpResponse<String> response = call("GET", "/@/loggers", null, null);
        assertEquals(401, response.statusCode());
        assertEquals("Basic realm=\"restx\"", response.headers().firstValue("WWW-Authenticate").get());
    }

    @Test
    public void readsTheLog() throws Exception {
        // nanoTime makes the line unique, so a match cannot come from an earlier run. It shows up
        // only if a file appender on the root logger writes it, since getLogs reads only those
        // files.
        String line = "a line just logged " + System.nanoTime();
        LoggerFactory.getLogger(LogAdminTest.class).info(line);
        assertTrue(call("GET", "/@/logs", null, ADMIN).body().contains(line));
    }

    @Test
    public void listsTheLoggersWithTheirLevels() throws Exception {
        // Relies on logback listing ROOT first and on the root level being INFO in the test
        // configuration; no test here changes ROOT.
        assertTrue(call("GET", "/@/loggers", null, ADMIN).body()
                .startsWith("[{\"name\":\"ROOT\",\"level\":\"INFO\"},"));
    }

    @Test
    public void updatesALoggersLevel() throws Exception {
        String logger = "{\"name\":\"restx.log.admin\",\"level\":\"DEBUG\"}";
        // The echo equals the request because toLogger reports the effective level, which is now
        // the DEBUG just set; the logger name is taken from the path, not the body.
        assertEquals(logger, call("PUT", "/@/loggers/restx.log.admin", logger, ADMIN).body());
        assertTrue(call("GET", "/@/loggers", null, ADMIN).body().contains(logger));
    }

    @Test
    public void refusesAnUpdateWithoutBodyOrWithAnUnknownLevel() throws Exception {
        HttpResponse<String> noBody = call("PUT", "/@/loggers/restx.server", null, ADMIN);
        assertEquals(400, noBody.statusCode());
        assertEquals("body param <logger> is required", noBody.body());
        String loud = "{\"name\":\"restx.server\",\"level\":\"LOUD\"}";
        // LOUD is not a logback level, so toLevel gives null and checkArgument refuses it before
        // any logger is touched.
        assertEquals(400, call("PUT", "/@/loggers/restx.server", loud, ADMIN).statusCode());
        // restx.server still shows the root's INFO, because neither refused call reached setLevel.
        assertTrue(call("GET", "/@/loggers", null, ADMIN).body()
                .contains("{\"name\":\"restx.server\",\"level\":\"INFO\"}"));
    }

    @Test
    public void servesTheLogPageAtTheAdminPagesPath() throws Exception {
        AdminPage page = factory.query(Factory.Query.byClass(AdminPage.class)).get(0).getComponent();
        assertEquals("Log", page.getTitle());
        // Sent without credentials, since ResourcesRoute makes no role check. The path /@/ui/logs/
        // leaves an empty rest, which the alias maps to index.html, so restx/log/admin/index.html
        // is loaded and text/html is guessed from its name.
        HttpResponse<String> response = call("GET", page.getPath(), null, null);
        assertEquals("text/html", response.headers().firstValue("Content-Type").get());
        assertTrue(response.body().contains("<title>Log</title>"));
    }
}
