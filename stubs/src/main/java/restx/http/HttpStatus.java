// Stand-in for the host framework.
package restx.http;

public enum HttpStatus {
    OK(200);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
