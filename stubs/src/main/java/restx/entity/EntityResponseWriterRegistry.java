// Stand-in for the host framework: a String as text/plain, else JSON.
package restx.entity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.common.base.Optional;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class EntityResponseWriterRegistry {
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * This stub ignores the content type and chooses only by type, while RESTX picks the writer by
     * type and content type.
     */
    public <T> EntityResponseWriter<T> build(Type type, Optional<String> contentType) {
        if (type == String.class) {
            return (status, value, response) -> response.send(status.getCode(), "text/plain; charset=UTF-8",
                    ((String) value).getBytes(StandardCharsets.UTF_8));
        }
        ObjectWriter writer = mapper.writerFor(mapper.constructType(type));
        return (status, value, response) -> response.send(status.getCode(), "application/json",
                writer.writeValueAsBytes(value));
    }
}
