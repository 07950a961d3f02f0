package oa.web.controller.generic;

import oa.util.SpringMVCUtil;

import org.springframework.ui.Model;

/**
 * Base of controllers that render views.
 */
public class ConcreteController {

	/**
	 * Puts what every view needs into the model: "contextPath".
	 */
	protected void env(Model model) {
		model.addAttribute("contextPath", SpringMVCUtil.getRequest().getContextPath());
	}
}
