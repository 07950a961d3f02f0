/*
 * A field constraint that bean validation checks at runtime with EnumConstantValidatorHandler.
 * groups limits the check to validations that name those groups, as AppCallsTest.Form does with
 * its Add group.
 */
package oa.util.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import oa.util.constraint.handler.EnumConstantValidatorHandler;

/**
 * The String field must equal value().
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = EnumConstantValidatorHandler.class)
public @interface EnumConstant {
	String value();

	String message() default "must be the constant value";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
