/*
 * Validator for the ObjColumnEitherNotNull constraint: it keeps the annotation's column names from
 * initialization, and when checking it fails a null or empty object and accepts any other object.
 */
package oa.util.constraint.handler;

import com.string.widget.util.ValueWidget;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import oa.util.constraint.ObjColumnEitherNotNull;

public class ObjColumnValidatorHandler implements ConstraintValidator<ObjColumnEitherNotNull, Object> {

	private String[] columns;
	@Override
	public void initialize(ObjColumnEitherNotNull constraintAnnotation) {
		 columns=constraintAnnotation.columns();
	}

	public boolean isValid(Object  object, ConstraintValidatorContext context) {
		if (ValueWidget.isNullOrEmpty(object)) {
			return false;
		}
	
		
		return true;
	}

}
