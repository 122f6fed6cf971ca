// Stand-in for the host framework.
package restx.validation;

import com.google.common.base.Optional;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

public final class Validations {
    private Validations() {
    }

    public static <T> T checkValid(Optional<Validator> validator, T value) {
        if (validator.isPresent()) {
            Set<ConstraintViolation<T>> violations = validator.get().validate(value);
            if (!violations.isEmpty()) {
                throw new IllegalArgumentException(violations.toString());
            }
        }
        return value;
    }
}
