/*
 * A constraint for a type or a field, checked by ObjColumnValidatorHandler using the column names
 * in columns(). AppCallsTest puts it on a field with columns "detail" in the Update group and
 * expects a violation while detail is null.
 */
package oa.util.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import oa.util.constraint.handler.ObjColumnValidatorHandler;

/**
 * One of columns() must not be null.
 */
@Target({ ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ObjColumnValidatorHandler.class)
public @interface ObjColumnEitherNotNull {
	String[] columns();

	String message() default "one of the columns must not be null";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
