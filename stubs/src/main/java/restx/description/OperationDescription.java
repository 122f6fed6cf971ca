// Stand-in for the host framework: API docs.
package restx.description;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OperationDescription {
    public String httpMethod;
    public String path;
    public List<OperationParameterDescription> parameters = new ArrayList<>();
    public String responseClass;
    public String inEntitySchemaKey;
    public Type inEntityType;
    public String outEntitySchemaKey;
    public Type outEntityType;
    public String sourceLocation;
    public List<Annotation> annotations = new ArrayList<>();
}
