/*
 * Carries the user whose login failed. The DAO is not set by the constructor and stays null until
 * setUserDao is called, so handlers receiving the event must check it.
 */
package com.common.event;

import com.common.entity.user.interf.GenericUser;

import oa.dao.GenericUserDao;

/**
 * path: LoginFailedEvent<br>
 */
public class LoginFailedEvent {

    private GenericUser user;

    private GenericUserDao userDao;

    public LoginFailedEvent(GenericUser user) {
        this.user = user;
    }

    public GenericUser getUser() {
        return user;
    }

    public void setUser(GenericUser user) {
        this.user = user;
    }

    public GenericUserDao getUserDao() {
        return userDao;
    }

    public void setUserDao(GenericUserDao userDao) {
        this.userDao = userDao;
    }

}
