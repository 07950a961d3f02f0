/*
 * Serves /git/update, which runs "git pull" in the requested folder through the OS-command helper
 * inherited from OSCmdController, passing on the response and the goBack flag. Because the method
 * returns null while taking the response as a parameter, Spring MVC treats the request as handled
 * and resolves no view.
 */
package oa.web.controller;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import oa.web.controller.generic.OSCmdController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/git")
public class GitController extends OSCmdController {
	protected static final Logger logger = LoggerFactory.getLogger(GitController.class);
	/**
	 * @param folder2update 项目地址
	 */
	@RequestMapping("/update")
	public String update(HttpServletResponse response, String folder2update, Boolean goBack) throws IOException {
		 
		String[] commands = {"git" ,"pull"};

		executeOsCmdAction(response, folder2update, goBack, commands);

		return null;
	}
}
