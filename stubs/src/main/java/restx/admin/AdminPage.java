// Stand-in for the host framework.
package restx.admin;

public class AdminPage {
    private final String path;
    private final String title;

    public AdminPage(String path, String title) {
        this.path = path;
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
