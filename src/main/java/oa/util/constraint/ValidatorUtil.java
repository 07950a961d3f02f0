/*
 * Checks an object, for the given groups, with one Validator built from the default factory when
 * the class loads. On any violation it throws through LogicExc with every violation listed.
 */
package oa.util.constraint;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import oa.shortCut.LogicExc;

/**
 * Bean validation of an object; violations become a business exception with code 1001.
 */
public class ValidatorUtil {
	private static final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	public static void valid(Object obj, Class<?>... groups) {
		Set<ConstraintViolation<Object>> violations = validator.validate(obj, groups);
		if (violations.isEmpty()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (ConstraintViolation<Object> violation : violations) {
			if (sb.length() > 0) {
				sb.append(";");
			}
			// Each violation becomes "path message", joined with ";". A field state failing
			// EnumConstant gives "state must be the constant value"; the order follows the set.
			sb.append(violation.getPropertyPath()).append(" ").append(violation.getMessage());
		}
		LogicExc.throwEx("1001", sb.toString());
	}
}
