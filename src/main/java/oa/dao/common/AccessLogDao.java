/*
 * Spring component giving Hibernate access to AccessLog rows through GenericDao.
 */
package oa.dao.common;

import com.common.dao.generic.GenericDao;

import oa.entity.common.AccessLog;

import org.springframework.stereotype.Component;

@Component
public class AccessLogDao extends GenericDao<AccessLog> {

}
