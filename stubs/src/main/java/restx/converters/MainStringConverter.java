// Stand-in for the host framework.
package restx.converters;

public class MainStringConverter {
}
