/*
 * Runs the SQL posted as sql2 through the injected GenericDao after dropping its first two
 * characters. It also maps /grant to the privilege/grant view.
 */
package oa.web.controller.common;

import com.common.dao.generic.GenericDao;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.hibernate.exception.SQLGrammarException;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping(value = "/privileges", produces = "application/json;charset=UTF-8")
public class MySQLPrivilegesController {
	protected static Logger logger = Logger.getLogger(MySQLPrivilegesController.class);

	@Resource
	private GenericDao userDao;

	@RequestMapping(method = RequestMethod.POST)
	@ResponseBody
	public String execute(@RequestParam(value = "sql2", required = true) String sql) {
		try {
			// 前两个字符不属于 SQL,执行前去掉
			userDao.executeSql(sql.substring(2));
		} catch (SQLGrammarException e) {
			// Only grammar errors are caught and logged. Input shorter than two characters fails
			// in substring before the DAO is reached.
			logger.error("前面要多余2个字符", e);
		}

		// Everything from "IDENTIFIED BY" to the last single quote on that line becomes a space,
		// so the password in "IDENTIFIED BY 'pw'" is left out of both the log and the reply.
		String msg = "授权:" + sql.replaceAll("IDENTIFIED BY.*'", " ");
		logger.info(msg);
		return sql.replaceAll("IDENTIFIED BY.*'", " ");
	}

	@RequestMapping("/grant")
	public String grant() {
		return "privilege/grant";
	}

}
