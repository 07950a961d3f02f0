/*
 * JPA entity mapped to table generic_user, holding a database-generated integer id and a username.
 */
package com.common.entity.user.interf;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The logged-in user.
 */
@Entity
@Table(name = "generic_user")
public class GenericUser implements Serializable {
	/**
	 * With IDENTITY the id stays null until the row is inserted and the database assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String username;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
