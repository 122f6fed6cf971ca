// Stand-in for the host framework.
package restx.common;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class Types {
    private Types() {
    }

    /**
     * The result here is a Jackson JavaType and not a java.lang.reflect.ParameterizedType, which
     * is what RESTX returns.
     */
    public static <T> Type newParameterizedType(Class<T> rawType, Type... typeArguments) {
        TypeFactory typeFactory = TypeFactory.defaultInstance();
        return typeFactory.constructParametricType(rawType,
                Arrays.stream(typeArguments).map(typeFactory::constructType).toArray(JavaType[]::new));
    }
}
