// Stand-in for the host framework: API docs.
package restx.description;

public class OperationParameterDescription {
    public String name;
    public ParamType paramType;
    public String dataType;
    public String schemaKey;
    public boolean required;

    public enum ParamType {
        path, body
    }
}
