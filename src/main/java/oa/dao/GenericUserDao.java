package oa.dao;

import com.common.dao.generic.GenericDao;
import com.common.entity.user.interf.GenericUser;

import org.springframework.stereotype.Component;

/**
 * Dao of the logged-in user.
 */
@Component("userDao")
public class GenericUserDao extends GenericDao<GenericUser> {

}
