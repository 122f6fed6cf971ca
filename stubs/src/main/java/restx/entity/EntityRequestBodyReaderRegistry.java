// Stand-in for the host framework: Void or no body is null, else JSON.
package restx.entity;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;

import java.lang.reflect.Type;

public class EntityRequestBodyReaderRegistry {
    private final ObjectMapper mapper = new ObjectMapper();

    public <T> EntityRequestBodyReader<T> build(Type type, Optional<String> contentType) {
        JavaType javaType = mapper.constructType(type);
        return request -> {
            byte[] body = request.getBody();
            return type == Void.class || body.length == 0 ? null : mapper.<T>readValue(body, javaType);
        };
    }
}
