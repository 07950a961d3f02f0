/*
 * Checks a String against the annotation's value: it passes only when it equals that constant
 * exactly, so a null value always fails.
 */
package oa.util.constraint.handler;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import oa.util.constraint.EnumConstant;

public class EnumConstantValidatorHandler implements ConstraintValidator<EnumConstant, String> {
	private String constant;

	public void initialize(EnumConstant constraintAnnotation) {
		constant = constraintAnnotation.value();
	}

	public boolean isValid(String value, ConstraintValidatorContext context) {

		return constant.equals(value);
	}

}
